/*
 * Shows a list of help topics fetched over the app's socket connection. onCreate wires the list to
 * an adapter over an initially empty topics list, creates a message handler and sends a topics
 * request while a loader is shown; onResume hands that handler to the socket manager. Replies come
 * back as handler messages: codes 70 and 71 show and hide the loader, and code 2735 carries the
 * topics, which replace the adapter's list or, on an error reply, end the screen with a toast.
 * finish releases the loader and drops pending messages.
 */
package in.ludo.supreme;
import com.google.gson.Gson;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.DrawableDividerDecoration;
import unnamed.EmitManager;
import unnamed.Topic;
import unnamed.HelpTopicsAdapter;
import unnamed.HelpTopicsResponse;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;
@Instrumented
public class HelpDeskActivity extends BaseGameActivity {
    public HelpTopicsAdapter adapter;
    public Handler handler;
    public ProgressLoader loader;
    public RecyclerView.LayoutManager layoutManager;
    public ImageView backButton;
    public TextView titleText;
    public RecyclerView topicsList;
    public ArrayList<Topic> topics = new ArrayList<>();

    /**
     * Posts the loader display to the UI thread so socket callbacks may call it; on the UI thread
     * itself, runOnUiThread runs the action at once.
     */
    public void showLoader(String str) {
        try {
            runOnUiThread(() -> displayLoader(str));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The int goes straight to the loader's hide; every caller here passes 0.
     */
    public void hideLoader(int i) {
        try {
            this.loader.hide(i);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish. Nulling the loader makes a second finish skip the release, and
        // a null token removes every queued callback and message, so no socket reply reaches the
        // handler after the screen closes.
        try {
            if (this.loader != null) {
                this.loader.release();
                this.loader = null;
            }
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public final void initHandler() {
        // Built in onCreate on the main thread, so the handler uses the main looper and
        // handleSocketMessage runs where views may be touched.
        this.handler = new Handler(this::handleSocketMessage);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.loader = new ProgressLoader(this);
        this.backButton = findViewById(R.id.chatsBackButton);
        this.titleText = findViewById(R.id.titleText);
        this.topicsList = findViewById(R.id.topicsList);
        this.layoutManager = new LinearLayoutManager(this);
        this.topicsList.setLayoutManager(this.layoutManager);
        this.topicsList.addItemDecoration(new DrawableDividerDecoration(this, R.drawable.recycler_separator));
        this.adapter = new HelpTopicsAdapter(this, this.topics, null);
        this.topicsList.setAdapter(this.adapter);
        this.titleText.setText(getResources().getString(R.string.help_desk));
        this.backButton.setOnClickListener(this::onBackButtonClicked);
        initHandler();
        // Needs the loader and handler created above before the request goes out.
        fetchHelpTopics();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume, so socket replies are routed here again after another screen
        // has installed its own handler.
        SocketConnectionManager.setMessageHandler(this.handler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_desk;
    }

    public final void fetchHelpTopics() {
        try {
            JSONObject jSONObject = new JSONObject();
            // Topics are always requested in English.
            jSONObject.put("language", "en");
            showLoader(getResources().getString(R.string.loading_cap));
            EmitManager.sendSocketMessage(jSONObject, "GET_HELP_TOPICS");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private void displayLoader(String str) {
        // Formatting with %s makes a null text display as "null" instead of failing.
        this.loader.show(String.format("%s", str));
    }

    private boolean handleSocketMessage(Message message) {
        if (message.what == 70) {
            try {
                // optString yields an empty string when the reply has no message field, so the
                // loader then shows no text.
                showLoader(new JSONObject(message.obj.toString()).optString("message"));
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        } else if (message.what == 71) {
            hideLoader(0);
        } else if (message.what == 2735) {
            hideLoader(0);
            try {
                // A body that fails to parse, or a null obj, lands in the catch below, which
                // toasts a generic error and goes back. A null response, as Gson gives for empty
                // input, only hides the loader.
                HelpTopicsResponse response = GsonInstrumentation.fromJson(new Gson(), message.obj.toString(), HelpTopicsResponse.class);
                if (response != null && response.isSuccess()) {
                    this.topics = response.getTopics();
                    // The adapter's field is reassigned because the reply brings a new list
                    // object, not the one passed to the constructor; notifyDataSetChanged then
                    // redraws every row.
                    this.adapter.topics = this.topics;
                    this.adapter.notifyDataSetChanged();
                } else if (response != null) {
                    Toast.makeText(this, response.getError(), Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            } catch (Exception e2) {
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }
        // Returning false lets Handler.handleMessage run after this callback as well.
        return false;
    }

    private void onBackButtonClicked(View view) {
        AnalyticsTracker.trackClick();
        finish();
        overridePendingTransition(0, 17432577);
    }
}
