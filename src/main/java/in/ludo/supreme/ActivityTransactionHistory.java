/*
 * Shows the user's transaction passbook in a paged RecyclerView. onCreate binds the views and
 * adapter, builds the socket Handler and requests the first page with GET_PASSBOOK, and onResume
 * hands that Handler to SocketConnectionManager. The reply handled under msg.what 2602 adds rows
 * to the shared transactions list and stores the next-page token on the adapter. The adapter's
 * onLoadMore callback then requests the following page with that token. A row's support action
 * opens NewTicketActivity with the transaction and logs an analytics event.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.helpdesk.NewTicketActivity;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.TimeUtils;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.LogUtils;
import unnamed.PassbookResponse;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;
import unnamed.Transaction;
import unnamed.TransactionAdapter;
@Instrumented
public class ActivityTransactionHistory extends BaseGameActivity implements View.OnClickListener {

    public ProgressLoader loader;
    public TextView titleText;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public TransactionAdapter transactionAdapter;
    /**
     * The list the adapter displays. fetchPassbook checks its size so the loader appears only
     * while nothing has been loaded.
     */
    public ArrayList<Transaction> transactions;
    public Handler handler;

    public ActivityTransactionHistory() {
        GameSession.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_history;
    }

    public void showLoader(String message) {
        try {
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
                loader.show(String.format("%s", message));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void setLoaderProgress(int progress) {
        try {
            loader.hide(progress);
        } catch (Exception exception) {
            LogUtils.logException(exception);
        }
    }

    public final void bindViews() {
        backButton = findViewById(R.id.image_back_btn);
        titleText = findViewById(R.id.text_refer_earn_title);
        recyclerView = findViewById(R.id.recycler_transactions);

        titleText.setText(getString(R.string.title_transaction_history));

        backButton.setOnClickListener(this);

        loader = new ProgressLoader(this);

        transactions = new ArrayList<>();
        transactionAdapter = new TransactionAdapter(this, transactions, new TransactionAdapter.TransactionListener() {
            @Override
            public void onInvoiceClick(Transaction db) {}

            @Override
            public void onSupportClick(Transaction db) {
                AnalyticsTracker.trackClick();

                Intent intent = new Intent(ActivityTransactionHistory.this, NewTicketActivity.class);
                // The row is serialized to a JSON string with Gson, so the ticket screen receives
                // the whole transaction.
                intent.putExtra("transaction", GsonInstrumentation.toJson(new Gson(), db));
                launchActivity(intent, false);

                HashMap<String, Object> haspMap = new HashMap<>();
                haspMap.put("uid", PreferenceManagerApp.getUid());
                // packageName is a fixed string, and the date comes from server time rather than
                // the device clock.
                haspMap.put("packageName", "in.ludo.ninja");
                haspMap.put("date", new Date(TimeUtils.getServerTime()));
                haspMap.put("transactionId", db.getTid());

                AnalyticsSdk.getInstance().getClient(ActivityTransactionHistory.this).pushEvent(AnalyticsSdk.getInstance().E_SUPPORT_CLICK, haspMap);
            }

            @Override
            public void onLoadMore(long nextToken) {
                fetchPassbook(nextToken);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(transactionAdapter);
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.trackClick();
        if (view.getId() == R.id.image_back_btn)
            onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        createMessageHandler();

        // -1 marks the first page, so fetchPassbook leaves nextToken out of the request.
        fetchPassbook(-1l);
    }

    @Override
    public void onResume() {
        super.onResume();
        SocketConnectionManager.setMessageHandler(handler);
    }

    public final void fetchPassbook(Long nextToken) {
        try {
            JSONObject json = new JSONObject();
            // Each request asks for 10 rows. For example, fetchPassbook(42) sends count 10 and
            // nextToken 42, while fetchPassbook(-1) sends only count.
            json.put("count", 10);

            if (nextToken != -1l)
                json.put("nextToken", nextToken);

            if (transactions.size() == 0)
                showLoader(getResources().getString(R.string.message_loading));

            EmitManager.sendSocketMessage(json, "GET_PASSBOOK");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void createMessageHandler() {
        handler = new Handler(msg -> {
            if (msg.what == 70) {

                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    String message = data.optString("message");

                    showLoader(message);
                } catch (JSONException jsonException) {
                    LogUtils.logException(jsonException);
                }

            } else if (msg.what == 71) {

                setLoaderProgress(0);

            } else if (msg.what == 2602) {

                try {
                    // The loader is hidden before parsing, so a malformed reply does not leave it
                    // showing.
                    setLoaderProgress(0);
                    JsonObject response = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();

                    PassbookResponse passbook = GsonInstrumentation.fromJson(new Gson(), response, PassbookResponse.class);
                    if (passbook.isSuccess()) {

                        transactionAdapter.lastPageId = passbook.getNextToken();

                        // When the reply lists supported types, each row whose type is in that
                        // list is marked support-available before it is appended.
                        if (passbook.getSupportTransactionTypes() != null && passbook.getSupportTransactionTypes().size() > 0) {

                            for (Transaction transaction : passbook.getTxnHistory()) {
                                if (passbook.getSupportTransactionTypes().contains(transaction.getTransactionType()))
                                    transaction.setSupportAvailable(true);

                                transactions.add(transaction);
                            }
                        } else {

                            // Otherwise an empty list is replaced by the reply's own list object,
                            // and later pages are appended to it.
                            if (transactions.size() == 0)
                                transactions = passbook.getTxnHistory();
                            else
                                transactions.addAll(passbook.getTxnHistory());
                        }

                        // Reassigning items is needed because the branch above may have replaced
                        // the list object the adapter was created with.
                        transactionAdapter.items = transactions;
                        transactionAdapter.notifyDataSetChanged();
                    } else
                        Toast.makeText(this, passbook.getError(), Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    // Any exception in this branch, including a parse failure, shows the
                    // history-specific customer-issue toast instead of being logged.
                    Toast.makeText(this, getResources().getString(R.string.customer_issue_toast_history), Toast.LENGTH_LONG).show();
                }
            }
            return false;
        });
    }
}
