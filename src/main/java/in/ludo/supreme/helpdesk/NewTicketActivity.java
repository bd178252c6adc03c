/*
 * Lets the user open a new helpdesk ticket: it requests the topic list over the socket, lets the
 * user pick a topic and subtopic in a pager, and sends the finished draft. onCreate shows the
 * loader and asks for either the general topics or, when a transaction JSON extra is present, the
 * topics tied to that transaction. The replies come back as messages to the Handler that onResume
 * registers with SocketConnectionManager. selectTopic fills a fresh TicketDraft and moves to page
 * 1, and submitTicket adds the description and emits it. The ticket-created reply then opens
 * either a success dialog or an error dialog.
 */
package in.ludo.supreme.helpdesk;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.ludo.supreme.R;
import unnamed.BaseGameActivity;
import unnamed.EmitManager;
import unnamed.LocaleUtils;
import unnamed.LogUtils;
import unnamed.MessageDialog;
import unnamed.ProgressLoader;
import androidx.core.content.ContextCompat;
import unnamed.SocketConnectionManager;
import unnamed.Subtopic;
import unnamed.TicketDraft;
import unnamed.TicketResponse;
import unnamed.TicketSuccessDialog;
import unnamed.Topic;
import unnamed.TopicsPagerAdapter;
import unnamed.TopicsResponse;
import unnamed.Transaction;
import unnamed.AnalyticsTracker;

@Instrumented
public class NewTicketActivity extends BaseGameActivity implements View.OnClickListener {

    public ImageView closeButton;
    public TextView titleText;
    public ViewPager viewPager;
    public TopicsPagerAdapter pagerAdapter;
    /**
     * Starts empty and is replaced only by a successful, non-empty topics reply; the same list is
     * handed to the pager adapter.
     */
    public ArrayList<Topic> topics = new ArrayList<>();

    public ProgressLoader pDialog;
    public Handler handler;
    /**
     * Rebuilt from scratch by each selectTopic and by resetToFirstPage, so no field of an earlier
     * selection carries into the next ticket.
     */
    public TicketDraft draft;
    /**
     * Non-null only when the screen was opened with a transaction extra; its tid is then copied
     * into each draft.
     */
    public Transaction transaction;
    /**
     * Locale code, defaulting to en, used as the key to pick the subtopic subject and info text;
     * assigned at the end of onCreate.
     */
    public String language;


    /**
     * Builds the draft from the chosen pair: topic and subtopic ids, the subtopic text for the
     * current language as subject, the info text only when the subtopic has one, and the
     * transaction id only when one was passed in. It then tells the adapter which subtopic to show
     * and switches to page 1, the second page.
     */
    public void selectTopic(Topic topic, Subtopic subtopic) {
        draft = new TicketDraft();
        draft.setTopicId(topic.getId());
        draft.setSubTopicId(subtopic.getId());
        draft.setSubject((String) subtopic.getSubText().get(language));
        if(subtopic.getInfoText() != null) {
            draft.setInfoText((String) subtopic.getInfoText().get(language));
        }
        if(transaction != null) {
            draft.setTid(transaction.getTid());
        }
        pagerAdapter.showSubtopics(topic, subtopic);
        viewPager.setCurrentItem(1);
    }

    /**
     * Callback shape for a topic choice; its parameters match those of selectTopic.
     */
    public interface TopicSelectListener {
        void onTopicSelected(Topic topic, Subtopic subtopic);
    }

    /**
     * Looks up the views from the layout given by getLayoutId and wires the close button; any
     * exception is logged rather than thrown.
     */
    public final void initViews() {
        try {
            closeButton = findViewById(R.id.close_button);
            titleText = findViewById(R.id.ticket_text);
            viewPager = findViewById(R.id.viewpager);
            closeButton.setOnClickListener(this);

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.helpdesk_new_ticket_layout;
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked before dispatching; only the close button has an action here.
        AnalyticsTracker.trackClick();
        switch (v.getId()) {

            case R.id.close_button:
                closeScreen();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pDialog = new ProgressLoader(this);
        // Views must exist before setupPager uses titleText and viewPager, and the handler must
        // exist before onResume registers it.
        initViews();
        createHandler();
        setupPager();

        // The loader stays up until a topics reply or a code 71 message calls hideLoading.
        showLoading(getString(R.string.loading_msg));

        // With a transaction extra, the JSON string is parsed into a Transaction and the
        // transaction-specific topics are requested instead of the general list.
        if(getIntent().hasExtra("transaction")) {
            String jsonTx = getIntent().getStringExtra("transaction");
            Gson gsonParser = new Gson();
            transaction = GsonInstrumentation.fromJson(gsonParser, jsonTx, Transaction.class);
            loadTransaction(transaction);
        }
        else {
            EmitManager.sendSocketMessage(
                    new JSONObject(),
                    "GET_HELPDESK_TOPICS");
        }

        this.language = LocaleUtils.getLanguage(this, "en");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the shared socket message routing at this screen's handler each time it comes to
        // the front, so replies reach this activity.
        SocketConnectionManager.setMessageHandler(handler);
    }

    /**
     * Sends only the transaction id; the reply is handled by the transaction-topics branch of the
     * handler.
     */
    public void loadTransaction(Transaction transaction) {
        JSONObject o = new JSONObject();
        try {
            o.put("tid", transaction.getTid());
            showLoading(getString(R.string.loading_msg));
            EmitManager.sendSocketMessage(o, "GET_HELPDESK_TRANSACTION_TOPICS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops the current selection by replacing the draft with an empty one and returns to the
     * topic list on page 0.
     */
    public void resetToFirstPage() {
        draft = new TicketDraft();
        viewPager.setCurrentItem(0);
    }



    /**
     * Creates the loader if it is missing, so hiding never fails on a null loader; any other
     * exception is logged.
     */
    public final void hideLoading() {
        try {
            if (pDialog == null) {
                pDialog = new ProgressLoader(this);
            }
            pDialog.hide(0);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Dispatches socket replies by message code: 70 shows the loader with the message text from
     * the JSON payload, 71 hides it, and the other codes carry JSON responses parsed with Gson
     * through its instrumentation wrapper. Returning false leaves the message unconsumed, so
     * Handler.handleMessage also runs.
     */
    public final void createHandler() {
        handler = new Handler(msg -> {
            if (msg.what == 70) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    showLoading(object.optString("message"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }

            } else if (msg.what == 71) {
                hideLoading();
            }
            else if(msg.what == 2746) {
                // helpdesk topics
                hideLoading();
                try {
                    JsonObject responseObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    Gson gsonParser = new Gson();
                    TopicsResponse topicsResponse = GsonInstrumentation.fromJson(gsonParser, responseObject, TopicsResponse.class);
                    // The stored topics change only on a successful, non-empty reply; an empty or
                    // failed reply leaves the previous list, initially empty, in place.
                    if(topicsResponse != null && topicsResponse.isSuccess() && !topicsResponse.getHelpdeskTopics().isEmpty()) {
                        this.topics = topicsResponse.getHelpdeskTopics();
                        if(pagerAdapter != null) {
                            pagerAdapter.setTopics(topics);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
            else if(msg.what == 2759) {
                // helpdesk topics for a transaction
                hideLoading();
                try {
                    JsonObject responseObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    Gson gsonParser = new Gson();
                    TopicsResponse topicsResponse = GsonInstrumentation.fromJson(gsonParser, responseObject, TopicsResponse.class);
                    if(topicsResponse != null && topicsResponse.isSuccess() && !topicsResponse.getHelpdeskTopics().isEmpty()) {
                        this.topics = topicsResponse.getHelpdeskTopics();
                        if(pagerAdapter != null) {
                            pagerAdapter.setTopics(topics);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
            else if (msg.what == 2747) {
                // new ticket created
                hideLoading();
                try {
                    JsonObject responseObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    Gson gsonParser = new Gson();
                    TicketResponse ticketResponse = GsonInstrumentation.fromJson(gsonParser, responseObject, TicketResponse.class);
                    // A successful reply with a ticket shows its ticket number in the success
                    // dialog; a reply without success gets a blocking error dialog, and a null
                    // parse result only a toast.
                    if(ticketResponse != null && ticketResponse.isSuccess() && ticketResponse.getHelpdeskTicket() != null) {
                        TicketSuccessDialog dialog = new TicketSuccessDialog(this, String.valueOf(ticketResponse.getHelpdeskTicket().getLudoTicketNumber()));
                        dialog.showDialog();
                    } else if (ticketResponse != null){
                        // The dialog's only button finishes this screen as well as dismissing the
                        // dialog, so a failed submission ends the flow.
                        MessageDialog messageDialog = new MessageDialog(this, 1)
                                .setIcon(ContextCompat.getDrawable(this, R.drawable.circle_red_white))
                                .setPositiveButton(getString(R.string.close_button), doNotGiveUpAction -> {
                                    finish();
                                    doNotGiveUpAction.dismiss();
                                });
                        // Maps the server error code to a message: rateLimitter or both give the
                        // limit text, aliveQueriesLimitter the already-open text, and any other
                        // non-empty error is shown as sent; an empty or null error falls back to
                        // something_went_wrong.
                        if ("rateLimitter".equals(ticketResponse.getError()) || "both".equals(ticketResponse.getError())) {
                            messageDialog.setMessage(getString(R.string.limit_exceeded));
                        } else if ("aliveQueriesLimitter".equals(ticketResponse.getError())) {
                            //show already exists message
                            messageDialog.setMessage(getString(R.string.query_already_open));
                        } else {
                            messageDialog
                                    .setMessage(!TextUtils.isEmpty(ticketResponse.getError()) ? ticketResponse.getError() : getString(R.string.something_went_wrong));
                        }
                        // Not cancelable, so the user can leave only through the close button that
                        // finishes the activity.
                        messageDialog.setCancelable(false);
                        messageDialog.show();
                    }
                    else {
                        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
            return false;
        });
    }

    /**
     * Requires a draft from selectTopic. Builds the payload from the draft plus the description;
     * transactionId is sent only when the tid is non-zero and subject only when non-empty, while
     * attachmentIds always goes as an array, so an empty list is sent as []. The reply arrives as
     * the ticket-created message.
     */
    public void submitTicket(String description, ArrayList<String> attachmentIds) {
        draft.setDescription(description);
        JSONObject o = new JSONObject();
        try {
            o.put("topicId", draft.getTopicId());
            o.put("subTopicId", draft.getSubTopicId());
            o.put("description", draft.getDescription());
            if(draft.getTid() != 0) {
                o.put("transactionId", draft.getTid());
            }
            if(draft.getSubject() != null && !draft.getSubject().isEmpty()) {
                o.put("subject", draft.getSubject());
            }
            o.put("attachmentIds", new JSONArray(attachmentIds));
            showLoading(getString(R.string.submitting_ticket_));
            EmitManager.sendSocketMessage(o, "CREATE_NEW_HELPDESK_TICKET");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps up to two pages on each side of the current one alive so their state survives
     * switching, and starts a fake drag; while a fake drag is active ViewPager ignores real
     * swipes, so pages change only through setCurrentItem.
     */
    public final void setupPager() {
        try {
            titleText.setText(getString(R.string.what_s_going_on_));
            viewPager.setOffscreenPageLimit(2);
            pagerAdapter = new TopicsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.beginFakeDrag();
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Creates the loader on demand like hideLoading. The %s format turns a null message into the
     * text null; a code 70 payload without a message gives an empty string through optString.
     */
    public final void showLoading(String msg) {
        try {
            if (pDialog == null) {
                pDialog = pDialog = new ProgressLoader(this);
            }
            pDialog.show(String.format("%s", msg));
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

}
