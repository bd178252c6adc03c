/*
 * Lists helpdesk tickets filtered by open or closed status, fetched page by page over the socket
 * connection. Choosing a status, or arriving through a new intent, calls loadTickets. loadTickets
 * shows a progress dialog and emits a LIST_HELPDESK_TICKETS request. messageHandler, registered
 * with SocketConnectionManager in onResume, parses each reply, drops replies for the other filter
 * and passes the tickets to showTickets. showTickets either shows an empty state or fills the
 * RecyclerView, building a new adapter after a reset and appending otherwise. Scrolling to the
 * last row requests the next page from the stored response's nextToken, and loadingMore keeps one
 * such request in flight.
 */
package in.ludo.supreme.helpdesk;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.EmitManager;
import unnamed.HelpdeskTicket;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;
import unnamed.TicketsAdapter;
import unnamed.TicketsResponse;

@Instrumented
public class TicketsListActivity extends BaseGameActivity
    implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public RelativeLayout topBarLayout;
    public ImageView backButton;
    public TextView titleText, emptyTitleText;
    public TextView emptyMessageText;
    public LinearLayout emptyStateLayout;
    public LinearLayout contentLayout;
    public RadioGroup statusRadioGroup;
    public Button newTicketButton;
    public Button newTicketFab;

    public RecyclerView ticketsRecyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public TicketsAdapter ticketsAdapter;
    /**
     * Tickets already shown for the current filter. Each load that does not continue paging
     * replaces this with a new empty list, and that empty list is what makes showTickets build a
     * new adapter.
     */
    public ArrayList<HelpdeskTicket> tickets = new ArrayList<>();
    /**
     * Active filter: it sets the status requested when paging, the empty-state text, and which
     * replies the handler keeps.
     */
    public boolean openTickets = true;
    public Handler messageHandler;
    /**
     * Last reply the handler accepted. Its nextToken and limit build the next page request, and a
     * nextToken of -1 stops the scroll listener from asking for more.
     */
    public TicketsResponse ticketsResponse;
    /**
     * Guards against sending the same page request twice. It is cleared when a page arrives while
     * tickets are shown.
     */
    public boolean loadingMore = false;
    public ProgressLoader dialogHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogHelper = new ProgressLoader(this);
        bindViews();
        initHandler();
        // Open tickets are requested first, matching the initial value of openTickets.
        loadTickets("open", false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Child 0 of the status group is treated as the open button. If it is already checked,
        // setChecked would fire no change, so the reload is requested directly. Otherwise checking
        // it triggers onCheckedChanged, which sets openTickets and loads open tickets.
        RadioButton openButton = (RadioButton)statusRadioGroup.getChildAt(0);
        if (openButton.isChecked()) {
            loadTickets("open", false);
        } else {
            openButton.setChecked(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume so socket replies reach this screen; initHandler in
        // onCreate must already have built the handler.
        SocketConnectionManager.setMessageHandler(messageHandler);
    }

    /**
     * A missing view or any other exception is logged, and every lookup and listener after the
     * failing line is skipped.
     */
    public final void bindViews() {
        try {
            ticketsRecyclerView = findViewById(R.id.tickets_recycler_view);
            newTicketButton = findViewById(R.id.btn_new_ticket);
            emptyStateLayout = findViewById(R.id.empty_state_layout);
            contentLayout = findViewById(R.id.content_layout);
            topBarLayout = findViewById(R.id.top_bar_layout);
            backButton = findViewById(R.id.back_button);
            titleText = findViewById(R.id.title_text);
            statusRadioGroup = findViewById(R.id.rg_status);
            newTicketFab = findViewById(R.id.btn_new_ticket_fab);
            emptyTitleText = findViewById(R.id.empty_title_text);
            emptyMessageText = findViewById(R.id.empty_message_text);

            backButton.setOnClickListener(this);
            newTicketButton.setOnClickListener(this);
            newTicketFab.setOnClickListener(this);

            newTicketButton.setOnClickListener(this);
            statusRadioGroup.setOnCheckedChangeListener(this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackClick();
        switch(v.getId()) {
            case R.id.back_button:
                closeScreen();
                break;
            case R.id.btn_new_ticket:
            case R.id.btn_new_ticket_fab:
                launchActivity(new Intent(this, NewTicketActivity.class), false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AnalyticsTracker.trackClick();
        switch(group.getId()) {
            case R.id.rg_status:
                // Any id other than rb_open counts as closed, including -1 from a cleared group.
                switch(checkedId) {
                    case R.id.rb_open:
                        openTickets = true;
                        loadTickets("open", false);
                        break;
                    default:
                        openTickets = false;
                        loadTickets("closed", false);
                        break;
                }
                break;
        }
    }

    /**
     * Builds the request. A continuing load with a stored response adds that response's nextToken
     * and limit to fetch the next page. Any other load, including a continuing one made before the
     * first reply, resets tickets so the reply starts a new list.
     */
    public void loadTickets(String status, boolean isContinue) {
        showMessage(getString(R.string.load_tickets));
        JSONObject data = new JSONObject();
        try {
            data.put("status", status);
            if(isContinue && ticketsResponse != null) {
                data.put("nextToken", ticketsResponse.getNextToken());
                data.put("limit", ticketsResponse.getLimit());
            } else {
                tickets = new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even if a put failed, since the JSONException is only printed.
        EmitManager.sendSocketMessage(data, "LIST_HELPDESK_TICKETS");
    }

    /**
     * Dismisses the dialog that showMessage opened by calling hide(0), creating the ProgressLoader
     * first if it is null.
     */
    public final void showLoader() {
        try {
            if (dialogHelper == null) {
                dialogHelper = new ProgressLoader(this);
            }
            dialogHelper.hide(0);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
    public final void initHandler() {
        messageHandler = new Handler(msg -> {
            JSONObject obj;
            // Code 70 carries JSON whose message field is shown in the progress dialog.
            if (msg.what == 70) {
                try {
                    obj = new JSONObject(msg.obj.toString());

                    showMessage(obj.optString("message"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }

            }
            else if (msg.what == 71) {
                // Code 71 only hides the dialog.
                showLoader();
            }
            else if (msg.what == 2745) {
                // Code 2745 hides the dialog, then parses the payload with Gson into a
                // TicketsResponse. Tickets are shown only when the reply reports success, and any
                // parse error is logged.
                showLoader();
                try {
                    JsonObject eventResponseObj = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    TicketsResponse reply = GsonInstrumentation.fromJson(new Gson(), eventResponseObj, TicketsResponse.class);
                    // A reply for the other filter, asked for before the user switched, is
                    // dropped: its tickets are open while closed ones are shown, or the reverse.
                    if (reply != null && !reply.getHelpdeskTickets().isEmpty()
                            && "open".equals(reply.getHelpdeskTickets().get(0).getStatus()) != openTickets) {
                        return false;
                    }
                    // Stored before the success check, so an unsuccessful reply also replaces the
                    // paging state.
                    ticketsResponse = reply;
                    if (null != ticketsResponse && ticketsResponse.isSuccess()) {
                        showTickets(ticketsResponse.getHelpdeskTickets());
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
            // Every branch returns false, leaving the message unconsumed by this callback.
            return false;
        });
    }

    /**
     * Shows the progress dialog with the given text, creating the loader if it is null; the %s
     * format turns a null argument into the text "null".
     */
    public final void showMessage(String messageId) {
        try {
            if (dialogHelper == null) {
                dialogHelper
                    = dialogHelper = new ProgressLoader(this);
            }
            dialogHelper.show(String.format("%s", messageId));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Displays one reply. The empty state is used only when both the reply and the loaded list are
     * empty. An empty reply after earlier pages goes down the list branch and appends nothing.
     */
    public final void showTickets(ArrayList<HelpdeskTicket> responseTickets) {
        try {
            titleText.setText(getString(R.string.support));

            // An empty reply shows the empty state and hides the list when no tickets are loaded
            // yet.
            if (responseTickets.isEmpty() && tickets.isEmpty()) {
                if(openTickets){
                    newTicketButton.setVisibility(View.VISIBLE);
                    emptyTitleText.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(getString(R.string.open_tickets_empty));
                } else {
                    emptyTitleText.setVisibility(View.GONE);
                    newTicketButton.setVisibility(View.GONE);
                    emptyMessageText.setText(getString(R.string.closed_tickets_empty));
                }

                emptyStateLayout.setVisibility(View.VISIBLE);
                ticketsRecyclerView.setVisibility(View.GONE);
            } else {
                emptyStateLayout.setVisibility(View.GONE);
                ticketsRecyclerView.setVisibility(View.VISIBLE);
                layoutManager = new LinearLayoutManager(TicketsListActivity.this, RecyclerView.VERTICAL, false);
                ticketsRecyclerView.setLayoutManager(layoutManager);
                ticketsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                // A new adapter is built when none exists or when tickets was reset by a first
                // load or a filter switch; otherwise the page is appended to the existing adapter.
                if(ticketsAdapter == null || tickets == null || tickets.size() == 0) {
                    ticketsAdapter = new TicketsAdapter(TicketsListActivity.this , responseTickets);
                    ticketsRecyclerView.setAdapter(ticketsAdapter);
                } else {
                    ticketsAdapter.addTickets(responseTickets);
                    // Runs before tickets grows, so it scrolls to the last row of the earlier
                    // pages: with 20 loaded and 20 more arriving, it scrolls to position 19.
                    ticketsRecyclerView.scrollToPosition(tickets.size() - 1);
                }

                // The stored reply's list is the same one the handler passed in as
                // responseTickets.
                tickets.addAll(ticketsResponse.getHelpdeskTickets());
                loadingMore = false;
            }


            ticketsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());

                    int totalItemCount = linearLayoutManager.getItemCount();
                    // With 20 items and row 19 as the last visible row, 19 + 1 >= 20 marks the
                    // end.
                    boolean endHasBeenReached = linearLayoutManager.findLastVisibleItemPosition() + 1 >= totalItemCount;
                    // No request is made for an empty list, when nextToken is -1, or while a page
                    // is still loading.
                    if (totalItemCount > 0 && endHasBeenReached && !(ticketsResponse.getNextToken() == -1) && !loadingMore) {
                        loadingMore = true;
                        loadTickets(openTickets ? "open" : "closed", true);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
