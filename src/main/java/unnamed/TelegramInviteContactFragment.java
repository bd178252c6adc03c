package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The step after the Telegram login: asks for the user's Telegram contacts (GET_TELEGRAM_CONTACTS,
 * reply 2773), lets the user search and pick some, and sends them the invite
 * (SEND_TELEGRAM_MESSAGES, reply 2774); a sent invite leads to the dashboard with the reward.
 */
public class TelegramInviteContactFragment extends TelegramBaseFragment {
    public String phoneNumber = "";
    public EditText searchInput;
    public RecyclerView contactsList;
    public Button sendButton;
    public ContactAdapter adapter;
    public List<Contact> contacts = new ArrayList<>();

    public static TelegramInviteContactFragment newInstance(TelegramReferralListener loginHandler, String phoneNumber, TelegramConfig appPrefs) {
        TelegramInviteContactFragment fragment = new TelegramInviteContactFragment();
        fragment.loginHandler = loginHandler;
        fragment.phoneNumber = phoneNumber;
        fragment.setAppPrefs(appPrefs);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_telegram_invite_contact;
    }

    @Override
    public void onViewCreated(View view) {
        searchInput = view.findViewById(R.id.h11_search_input);
        contactsList = view.findViewById(R.id.h11_contacts_list);
        sendButton = view.findViewById(R.id.h11_send_button);
        adapter = new ContactAdapter(contact -> AnalyticsTracker.trackClick());
        contactsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        contactsList.setAdapter(adapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            sendInvites();
        });
        loginHandler.fetchContacts(phoneNumber);
    }

    /** Sends the invite to the picked contacts; without a pick it only asks for one. */
    public final void sendInvites() {
        try {
            JSONArray picked = new JSONArray();
            for (Contact contact : contacts) {
                if (contact.isSelected) {
                    picked.put(new JSONObject(new Gson().toJson(contact)));
                }
            }
            if (picked.length() == 0) {
                Toast.makeText(requireActivity(), R.string.h11_select_contacts, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = new JSONObject();
            data.put("mobileNumber", "+91" + phoneNumber);
            data.put("contacts", picked);
            loginHandler.sendMessages(data);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onSocketMessage(Message message) {
        if (message.what != 2773 && message.what != 2774) {
            return;
        }
        try {
            JsonObject object = JsonParser.parseString(message.obj.toString()).getAsJsonObject();
            if (!object.get("success").getAsBoolean() || !object.has("data")) {
                if (object.has("error")) {
                    Toast.makeText(requireActivity(), object.get("error").getAsString(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (message.what == 2773) {
                // data.contacts: the user's Telegram users and groups.
                contacts = new Gson().fromJson(object.get("data").getAsJsonObject().get("contacts"),
                        new TypeToken<ArrayList<Contact>>() {}.getType());
                // The adapter filters its own copy; this list keeps every contact for sending.
                adapter.setContacts(new ArrayList<>(contacts));
            } else {
                loginHandler.openDashboardWithReward();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
