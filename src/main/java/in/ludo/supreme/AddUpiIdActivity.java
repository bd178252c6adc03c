/*
 * Lets the user enter a UPI ID, checks it against a pattern, and sends it over the socket
 * connection, then reports the server's reply. A submit click validates the input, and submitUpiId
 * opens a non-cancelable progress dialog before emitting an ADD_UPI_ID message. The reply arrives
 * as message code 2751 on the Handler built in setupHandler, which onResume registers with
 * SocketConnectionManager. That handler closes the dialog, stores the returned ID on the cached
 * user detail when the reply reports success, and shows a success or error dialog.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseGameActivity;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.LocaleUtils;
import unnamed.LogUtils;
import unnamed.MessageDialog;
import unnamed.AppUtils;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;
import unnamed.AnalyticsTracker;
import unnamed.UpiSuccessListener;
import unnamed.UpiErrorListener;

public class AddUpiIdActivity extends BaseGameActivity {
    public ProgressLoader loader;
    public TextInputEditText upiIdInput;
    public Button submitButton;
    public ImageView backButton;
    /**
     * Receives socket replies once onResume registers it; onDestroy drops any of its pending
     * messages.
     */
    public Handler handler;
    /**
     * Blocking dialog shown while a submit is in flight; dismissDialog clears it when the reply
     * lands.
     */
    public MessageDialog progressDialog;
    public ImageView languageImage;
    /**
     * Language code from LocaleUtils; "hi" shows the English icon and any other value the Hindi
     * one, so for "en" and "hi" the icon shows the language that is not selected.
     */
    public String selectedLanguage = "en";
    public TextView titleText;
    public PreferenceManagerApp preferenceManagerApp;
    
    /**
     * Hides the dialog only if it is showing, then drops the reference, so a second call does
     * nothing.
     */
    public void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object holds the cached user details and remote config that this screen
        // reads; with no user details the app is restarted.
        this.preferenceManagerApp = (PreferenceManagerApp) getApplicationContext();
        if (this.preferenceManagerApp.userDetailResponse == null) {
            AppUtils.restartApp(this);
        }
        this.upiIdInput = findViewById(R.id.et_upi_id_UpiID);
        this.backButton = findViewById(R.id.iv_back_topBar);
        this.titleText = findViewById(R.id.tv_title_topBar);
        this.titleText.setText(getString(R.string.add_upi_id_send_upid));
        this.submitButton = findViewById(R.id.btn_add_upi_submit);
        this.languageImage = findViewById(R.id.iv_language_UpiID);
        this.selectedLanguage = LocaleUtils.getLanguage(this, "en");
        if (this.selectedLanguage.equals("hi")) {
            this.languageImage.setImageResource(R.drawable.ic_language_english);
        } else {
            this.languageImage.setImageResource(R.drawable.ic_hindi_image);
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                AddUpiIdActivity.this.closeScreen();
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                if (AddUpiIdActivity.this.validateInput()) {
                    // The ID is trimmed and lower-cased before sending, so " Name@Bank " goes out
                    // as "name@bank"; validation only trims, and the fallback pattern accepts
                    // either case.
                    AddUpiIdActivity.this.submitUpiId(Objects.requireNonNull(AddUpiIdActivity.this.upiIdInput.getText()).toString().trim().toLowerCase());
                }
            }
        });
        this.loader = new ProgressLoader(this);
        GameSession.init();
        setupHandler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addupiid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.loader != null) {
                this.loader.dismiss();
                this.loader = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points SocketConnectionManager's replies at this screen's handler on every resume.
        SocketConnectionManager.setMessageHandler(this.handler);
    }

    public final void setupHandler() {
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only code 2751 is handled; any other code is ignored and returning false leaves
                // it unconsumed.
                if (msg.what == 2751) {
                    AddUpiIdActivity.this.dismissDialog();
                    try {
                        // The reply must carry a boolean "success", plus "upiId" on success or
                        // "error" on failure; a missing key or a non-JSON body throws, and the
                        // catch shows the failure toast.
                        JsonObject data = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                        if (data.get("success").getAsBoolean()) {
                            // Stores the ID echoed by the server, not the typed text, on the
                            // cached user detail.
                            AddUpiIdActivity.this.preferenceManagerApp.userDetailResponse.getUserDetail().setUpiId(data.get("upiId").getAsString());
                            new MessageDialog(AddUpiIdActivity.this, 2).setTitle(AddUpiIdActivity.this.getResources().getString(R.string.congratulations)).setMessage(AddUpiIdActivity.this.getResources().getString(R.string.add_upi_id_your_upi_id_has_been_successfully_updated)).setPositiveButton(AddUpiIdActivity.this.getResources().getString(R.string.ok), new UpiSuccessListener(AddUpiIdActivity.this)).show();
                        } else {
                            new MessageDialog(AddUpiIdActivity.this, 1).setTitle(AddUpiIdActivity.this.getResources().getString(R.string.alert)).setMessage(data.get("error").getAsString()).setPositiveButton(AddUpiIdActivity.this.getResources().getString(R.string.ok), new UpiErrorListener(AddUpiIdActivity.this)).show();
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                        Toast.makeText(AddUpiIdActivity.this, AddUpiIdActivity.this.getResources().getString(R.string.update_fail), Toast.LENGTH_LONG).show();
                    }
                }
                return false;
            }
        });
    }

    public void submitUpiId(String upiId) {
        // Shown before emitting; it cannot be cancelled and is only closed by dismissDialog when
        // the 2751 reply arrives.
        showProgressDialog(getResources().getString(R.string.please_wait_updating));
        JSONObject json = new JSONObject();
        try {
            // A JSONException here is only logged, and the message is still sent.
            json.put("upiId", upiId);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        EmitManager.sendSocketMessage(json, "ADD_UPI_ID");
    }

    public void showProgressDialog(String title) {
        this.progressDialog = new MessageDialog(this, 5);
        this.progressDialog.setTitle(title);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    public final boolean isValidUpiId(String upiId) {
        // Uses the remote-config regex when one is set; otherwise the fallback needs word
        // characters, dots or hyphens, one @, then word characters only. Since matches() needs the
        // whole string to match, "name.1@bank" passes and "name@ba-nk" fails.
        if (this.preferenceManagerApp.remoteConfig == null || TextUtils.isEmpty(this.preferenceManagerApp.remoteConfig.upiRegex)) {
            return upiId.matches("([\\w.-]*[@][\\w]*)");
        }
        return upiId.matches(this.preferenceManagerApp.remoteConfig.upiRegex);
    }

    public boolean validateInput() {
        // Empty text fails before the regex runs; the regex sees the trimmed text, so spaces
        // around the ID are allowed.
        if (!this.upiIdInput.getText().toString().isEmpty() && isValidUpiId(this.upiIdInput.getText().toString().trim())) {
            return true;
        }
        Toast.makeText(this, getResources().getString(R.string.upi_id_invalid), Toast.LENGTH_SHORT).show();
        return false;
    }
}
