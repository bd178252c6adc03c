package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.TransactionManager;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The deposit screen: the amount to add (the entry fee the caller is short of, when it passes
 * one), within the user's recharge limits, and an optional coupon checked by the server
 * (VALIDATE_COUPON, reply 2608). The button asks the server for a payment order
 * (GET_PAYTM_TXN_TOKEN, reply 2744) and hands it to the gateway; the gateway's answer is
 * confirmed with the server (CONFIRM_PAYMENT, reply 2787), whose order status is shown. A paid
 * order reported by the server (ON_PAYMENT, 2606) closes the screen with RESULT_OK.
 */
public abstract class BaseDepositActivity extends BaseGameActivity implements View.OnClickListener {
    public static final int REQUEST_PAYMENT = 201;
    public EditText amountInput;
    public EditText couponInput;
    public TextView couponText;
    public int amount;
    public TextView infoText;
    public Button addMoneyButton;
    public ProgressLoader loader;
    public Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new ProgressLoader(this);
        amountInput = findViewById(R.id.deposit_amount_input);
        infoText = findViewById(R.id.deposit_info_text);
        addMoneyButton = findViewById(R.id.deposit_add_button);
        couponInput = findViewById(R.id.deposit_coupon_input);
        couponText = findViewById(R.id.deposit_coupon_text);
        addMoneyButton.setOnClickListener(this);
        findViewById(R.id.deposit_back_button).setOnClickListener(this);
        double entryFee = getIntent().getDoubleExtra("entryFee", 0);
        if (entryFee > 0) {
            amountInput.setText(String.valueOf((int) Math.ceil(entryFee)));
        }
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        SocketConnectionManager.setMessageHandler(handler);
    }

    @Override
    public void onDestroy() {
        loader.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.trackClick();
        if (view.getId() == R.id.deposit_back_button) {
            closeScreen();
        } else if (view.getId() == R.id.deposit_add_button) {
            String amount = amountInput.getText().toString().trim();
            int parsedAmount;
            try {
                parsedAmount = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                parsedAmount = 0;
            }
            if (TextUtils.isEmpty(amount) || !TextUtils.isDigitsOnly(amount) || parsedAmount <= 0) {
                Toast.makeText(this, R.string.h2b_enter_amount, Toast.LENGTH_SHORT).show();
                return;
            }
            this.amount = Integer.parseInt(amount);
            UserDetailResponse.UserDetail user = ((PreferenceManagerApp) getApplicationContext()).userDetailResponse.getUserDetail();
            if (this.amount < user.getMinRechargeAmount() || this.amount > user.getMaxRechargeAmount()) {
                infoText.setText(getString(R.string.h2b_deposit_limits, user.getMinRechargeAmount(), user.getMaxRechargeAmount()));
                return;
            }
            String coupon = couponInput.getText().toString().trim();
            loader.show(getString(R.string.h2b_please_wait));
            if (coupon.isEmpty()) {
                requestOrder(null);
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.put("couponCode", coupon);
                    json.put("amount", this.amount);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                EmitManager.sendSocketMessage(json, "VALIDATE_COUPON");
            }
        }
    }

    public void requestOrder(String couponCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("amount", amount);
            json.put("couponCode", couponCode);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        EmitManager.sendSocketMessage(json, "GET_PAYTM_TXN_TOKEN");
    }

    /** Hands the server's order to the gateway, then asks the server for the order's status. */
    public void startPayment(JSONObject order) {
        String orderId = order.optString("orderId");
        String txnToken = order.optString("txnToken");
        String confirmUrl = order.optString("confirmPaymentUrl");
        PaytmOrder paytmOrder = new PaytmOrder(orderId, order.optString("mid"), txnToken, order.optString("amount"), order.optString("callbackUrl"));
        new TransactionManager(paytmOrder, response -> {
            JSONObject data = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                data.put("orderId", orderId);
                data.put("txnToken", txnToken);
                data.put("status", response.getString("STATUS"));
                json.put("endPoint", confirmUrl);
                json.put("data", data.toString());
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            loader.show(getString(R.string.h2b_please_wait));
            EmitManager.sendSocketMessage(json, "CONFIRM_PAYMENT");
        }).startTransaction(this, REQUEST_PAYMENT);
    }

    public boolean handleMessage(Message msg) {
        if (msg.what == 2608) {
            try {
                JSONObject reply = new JSONObject(msg.obj.toString());
                if (reply.optBoolean("success")) {
                    couponText.setText(reply.optString("message"));
                    requestOrder(reply.optJSONObject("data").optString("couponCode"));
                } else {
                    // A coupon the server refuses is left out of the order.
                    couponText.setText(reply.optString("error"));
                    requestOrder(null);
                }
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        } else if (msg.what == 2744) {
            loader.hide(0);
            try {
                JSONObject reply = new JSONObject(msg.obj.toString());
                if (reply.optBoolean("success")) {
                    startPayment(reply.optJSONObject("data"));
                } else {
                    infoText.setText(reply.optString("error"));
                }
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        } else if (msg.what == 2787) {
            loader.hide(0);
            try {
                // The whole body of the reply arrives here: {response: {success, data}}.
                JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("response").optJSONObject("data");
                if (data != null && !"SUCCESS".equalsIgnoreCase(data.optString("status"))) {
                    infoText.setText(data.optString("message", getString(R.string.h2b_payment_not_completed)));
                    setResult(RESULT_CANCELED);
                }
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        } else if (msg.what == 2606) {
            try {
                JSONObject reply = new JSONObject(msg.obj.toString());
                JSONObject data = reply.optJSONObject("data");
                if (data != null && "SUCCESS".equalsIgnoreCase(data.optString("status"))) {
                    setResult(RESULT_OK);
                    closeScreen();
                }
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        } else if (msg.what == 71) {
            loader.hide(0);
        }
        return false;
    }
}
