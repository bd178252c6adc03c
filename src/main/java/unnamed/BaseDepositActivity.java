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

import in.ludo.supreme.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The deposit screen: the amount to add (the entry fee the caller is short of, when it passes
 * one) and a button that asks the server for a payment order (GET_PAYTM_TXN_TOKEN, reply 2744).
 * No payment gateway is reachable here, so an order ends unpaid and the screen says so; a paid
 * order reported by the server (ON_PAYMENT, 2606) closes the screen with RESULT_OK.
 */
public abstract class BaseDepositActivity extends BaseGameActivity implements View.OnClickListener {
    public EditText amountInput;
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
            if (TextUtils.isEmpty(amount) || !TextUtils.isDigitsOnly(amount) || Integer.parseInt(amount) <= 0) {
                Toast.makeText(this, R.string.h2b_enter_amount, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("amount", Integer.parseInt(amount));
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            loader.show(getString(R.string.h2b_please_wait));
            EmitManager.sendSocketMessage(json, "GET_PAYTM_TXN_TOKEN");
        }
    }

    public boolean handleMessage(Message msg) {
        if (msg.what == 2744) {
            loader.hide(0);
            // The gateway would take the order here; none is reachable, so it stays unpaid.
            infoText.setText(R.string.h2b_payment_not_completed);
            setResult(RESULT_CANCELED);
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
