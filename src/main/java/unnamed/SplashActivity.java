package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;

import in.ludo.supreme.Dashboard;
import in.ludo.supreme.R;
import in.ludo.supreme.WebviewActivity;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login screen's base. It offers guest, phone (OTP), Google and Facebook sign-in; each sets
 * the login type and the logged-in flag, then opens the main socket with the sign-in keys in its
 * query. The server's SP reply (1003) leads to the first onboarding step or the dashboard; a
 * refused sign-in shows its message and the options again. A stored login signs in at once.
 */
public abstract class SplashActivity extends BaseGameActivity implements View.OnClickListener {

    public static final int RC_GOOGLE_SIGN_IN = 9001;
    public static final int PHONE_LENGTH = 10;

    /** Set while the login screen exists: SP replies (1003) and logout requests (3511) come here. */
    public static Handler messageHandler;

    public ImageView backImage;
    public ImageView helpImage;
    public TextView privacyText;
    public TextView termsText;
    public TextView titleText;
    public TextView subtitleText;

    public LinearLayout loginOptionsLayout;
    public Button guestButton;
    public Button phoneButton;
    public Button googleButton;
    public Button facebookButton;

    public LinearLayout phoneLayout;
    public EditText phoneInput;
    public Button sendOtpButton;
    public LinearLayout otpLayout;
    public TextView otpInfoText;
    public EditText otpInput;
    public Button verifyOtpButton;
    public TextView phoneBackText;

    public ProgressLoader loader;
    public GameSession gameSession;
    public String phoneNumber = "";

    /** Shows or hides the texts and images that depend on the app's lock state. */
    public abstract void updateSignupUi();

    /** The config says the user belongs in the other app: the subclass hands over. */
    public abstract void handleNinjaEligibility(JSONObject result);

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameSession = GameSession.getInstance();
        gameSession.mainConnection.context = getApplicationContext();
        gameSession.mainConnection.activity = this;
        if (getIntent().hasExtra("referralCode")) {
            gameSession.referralCode = getIntent().getStringExtra("referralCode");
        }
        loader = new ProgressLoader(this);
        initViews();
        initHandler();
        updateSignupUi();

        if (PreferenceManagerApp.isLoggedIn() && !PreferenceManagerApp.getLoginType().isEmpty()) {
            // A stored login signs in again without asking.
            showLoginOptions(false);
            loader.show(getString(R.string.h2b_connecting));
            if (PreferenceManagerApp.getLoginType().equals("guest")) {
                gameSession.mainConnection.startConfigFetch(false);
                signInAsGuest();
            } else {
                gameSession.mainConnection.ensureConnected(getString(R.string.h2b_connecting));
            }
        } else {
            showLoginOptions(true);
            gameSession.mainConnection.startConfigFetch(false);
        }
    }

    public void initViews() {
        backImage = findViewById(R.id.login_back_image);
        helpImage = findViewById(R.id.login_help_image);
        privacyText = findViewById(R.id.login_privacy_text);
        termsText = findViewById(R.id.login_terms_text);
        titleText = findViewById(R.id.login_title_text);
        subtitleText = findViewById(R.id.login_subtitle_text);

        loginOptionsLayout = findViewById(R.id.login_options_layout);
        guestButton = findViewById(R.id.login_guest_button);
        phoneButton = findViewById(R.id.login_phone_button);
        googleButton = findViewById(R.id.login_google_button);
        facebookButton = findViewById(R.id.login_facebook_button);

        phoneLayout = findViewById(R.id.login_phone_layout);
        phoneInput = findViewById(R.id.login_phone_input);
        sendOtpButton = findViewById(R.id.login_send_otp_button);
        otpLayout = findViewById(R.id.login_otp_layout);
        otpInfoText = findViewById(R.id.login_otp_info_text);
        otpInput = findViewById(R.id.login_otp_input);
        verifyOtpButton = findViewById(R.id.login_verify_otp_button);
        phoneBackText = findViewById(R.id.login_phone_back_text);

        guestButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        sendOtpButton.setOnClickListener(this);
        verifyOtpButton.setOnClickListener(this);
        phoneBackText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        termsText.setOnClickListener(this);
        helpImage.setOnClickListener(this);
    }

    public void initHandler() {
        messageHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageHandler == null) {
            initHandler();
        }
        // The REST replies (OTP request) and the config messages (2779) come on the shared handler.
        SocketConnectionManager.setMessageHandler(messageHandler);
        gameSession.mainConnection.activity = this;
    }

    @Override
    public void onDestroy() {
        if (loader != null) {
            loader.release();
        }
        if (isFinishing()) {
            messageHandler = null;
        }
        super.onDestroy();
    }

    /** Either the login buttons or the phone form is shown. */
    public void showLoginOptions(boolean show) {
        loginOptionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        phoneLayout.setVisibility(View.GONE);
    }

    public void showPhoneForm() {
        loginOptionsLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.GONE);
        sendOtpButton.setVisibility(View.VISIBLE);
        phoneInput.setEnabled(true);
        otpInput.setText("");
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.trackClick();
        int id = view.getId();
        if (id == R.id.login_guest_button) {
            PreferenceManagerApp.setLoginType("guest");
            PreferenceManagerApp.setLoggedIn(true);
            loader.show(getString(R.string.h2b_connecting));
            signInAsGuest();
        } else if (id == R.id.login_phone_button) {
            showPhoneForm();
        } else if (id == R.id.login_send_otp_button) {
            requestOtp();
        } else if (id == R.id.login_verify_otp_button) {
            verifyOtp();
        } else if (id == R.id.login_phone_back_text) {
            showLoginOptions(true);
        } else if (id == R.id.login_google_button) {
            startGoogleSignIn();
        } else if (id == R.id.login_facebook_button) {
            startFacebookSignIn();
        } else if (id == R.id.login_privacy_text) {
            openPage(appConfig != null ? appConfig.privacy : null);
        } else if (id == R.id.login_terms_text) {
            openPage(appConfig != null ? appConfig.tnc : null);
        } else if (id == R.id.login_help_image) {
            openPage(appConfig != null ? appConfig.faqs : null);
        }
    }

    public void openPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("webviewUrl", url);
        launchActivity(intent, false);
    }

    // ------------------------------------------------------------------ phone

    public void requestOtp() {
        String number = phoneInput.getText().toString().trim();
        if (number.length() != PHONE_LENGTH || !TextUtils.isDigitsOnly(number)) {
            Toast.makeText(this, R.string.h2b_enter_valid_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        phoneNumber = number;
        JSONObject json = new JSONObject();
        try {
            json.put("number", number);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        loader.show(getString(R.string.h2b_sending_otp));
        EmitManager.sendSocketMessage(json, "REQUEST_SIGN_UP_OTP");
    }

    /** The 2761 reply: the OTP is on its way, or the request was refused. */
    public void onOtpRequested(Object reply) {
        loader.hide(0);
        try {
            JSONObject response = new JSONObject(String.valueOf(reply));
            if (response.optBoolean("success")) {
                String message = response.optString("message", getString(R.string.h2b_otp_sent));
                JSONObject data = response.optJSONObject("data");
                if (data != null && data.has("message")) {
                    message = data.optString("message");
                }
                otpInfoText.setText(message);
                otpLayout.setVisibility(View.VISIBLE);
                sendOtpButton.setVisibility(View.GONE);
                phoneInput.setEnabled(false);
                otpInput.requestFocus();
            } else {
                Toast.makeText(this, response.optString("error", getString(R.string.h2b_something_went_wrong)), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
            Toast.makeText(this, R.string.h2b_something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /** The server checks the OTP as part of the phone sign-in. */
    public void verifyOtp() {
        String otp = otpInput.getText().toString().trim();
        if (otp.isEmpty()) {
            Toast.makeText(this, R.string.h2b_enter_otp, Toast.LENGTH_SHORT).show();
            return;
        }
        PreferenceManagerApp.setLoginType("phone");
        PreferenceManagerApp.setSignupPhoneNumber(phoneNumber);
        PreferenceManagerApp.setLoggedIn(true);
        loader.show(getString(R.string.h2b_verifying_otp));
        JSONObject json = new JSONObject();
        try {
            json.put("ult", "phone");
            json.put("signupPhoneNumber", phoneNumber);
            json.put("otp", otp);
            json.put("rfc", gameSession.referralCode);
            putConnectionInfo(json);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        connect(json);
    }

    // ------------------------------------------------------------------ guest

    public void signInAsGuest() {
        JSONObject json = new JSONObject();
        try {
            if (PreferenceManagerApp.getUid().length() > 0) {
                json.put("uid", PreferenceManagerApp.getUid());
            }
            json.put("un", PreferenceManagerApp.getUserName());
            json.put("ult", "guest");
            json.put("rfc", gameSession.referralCode);
            json.put("lastAccessToken", PreferenceManagerApp.getLastAccessToken());
            json.put("refreshToken", PreferenceManagerApp.getRefreshToken());
            putConnectionInfo(json);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        connect(json);
    }

    // ------------------------------------------------------------------ Google

    public GoogleSignInOptions googleOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.p).d(getString(R.string.h2b_google_server_client_id)).b().build();
    }

    public void startGoogleSignIn() {
        try {
            startActivityForResult(GoogleSignInHelper.getClient(this, googleOptions()).getSignInIntent(), RC_GOOGLE_SIGN_IN);
        } catch (ActivityNotFoundException e) {
            LogUtils.logException(e);
            Toast.makeText(this, R.string.h2b_google_sign_in_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            SignInTask<GoogleSignInAccount> task = GoogleSignInHelper.fromIntent(data);
            try {
                signInWithGoogle(task.getResult(ApiException.class));
            } catch (ApiException e) {
                LogUtils.logException(e);
                Toast.makeText(this, R.string.h2b_google_sign_in_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void signInWithGoogle(GoogleSignInAccount account) {
        PreferenceManagerApp.setLoginType("google");
        PreferenceManagerApp.setUserEmail(account.I());
        PreferenceManagerApp.setGoogleToken(account.a0());
        PreferenceManagerApp.setLoggedIn(true);
        loader.show(getString(R.string.h2b_connecting));
        JSONObject json = new JSONObject();
        try {
            json.put("pp", PreferenceManagerApp.getProfilePicture());
            json.put("un", account.displayName);
            json.put("ult", "google");
            json.put("rfc", gameSession.referralCode);
            json.put("ue", account.I());
            json.put("googleToken", account.a0());
            putConnectionInfo(json);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        connect(json);
    }

    // ------------------------------------------------------------------ Facebook

    public void startFacebookSignIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.v()) {
            signInWithFacebook(accessToken);
            return;
        }
        FacebookLogin.getInstance().registerCallback(new FacebookLogin.LoginCallback() {
            @Override
            public void onSuccess(AccessToken token) {
                signInWithFacebook(token);
            }

            @Override
            public void onCancel() {
                Toast.makeText(SplashActivity.this, R.string.h2b_facebook_sign_in_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                LogUtils.logException(e);
                Toast.makeText(SplashActivity.this, R.string.h2b_facebook_sign_in_failed, Toast.LENGTH_SHORT).show();
            }
        });
        FacebookLogin.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    public void signInWithFacebook(AccessToken accessToken) {
        PreferenceManagerApp.setLoginType("FB");
        PreferenceManagerApp.setOftValue(accessToken.r());
        PreferenceManagerApp.setFid(accessToken.getUserId());
        PreferenceManagerApp.setUserName(accessToken.userName);
        PreferenceManagerApp.setUserEmail(accessToken.userEmail);
        PreferenceManagerApp.setLoggedIn(true);
        loader.show(getString(R.string.h2b_connecting));
        JSONObject json = new JSONObject();
        try {
            json.put("un", PreferenceManagerApp.getUserName());
            json.put("ult", "FB");
            json.put("fid", PreferenceManagerApp.getFid());
            json.put("rfc", gameSession.referralCode);
            json.put("ue", PreferenceManagerApp.getUserEmail());
            json.put("oft", accessToken.r());
            json.put("prms", new JSONArray());
            putConnectionInfo(json);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        connect(json);
    }

    // ------------------------------------------------------------------ socket

    public void putConnectionInfo(JSONObject json) throws JSONException {
        json.put("connectionInfo", PreferenceManagerApp.getNetworkInfoJson());
        json.put("usbDebugging", AppUtils.isAdbEnabled(this));
        json.put("socketType", "MAIN_CLIENT");
        EmitManager.addDeviceInfo(json);
    }

    public void connect(JSONObject signIn) {
        gameSession.mainConnection.activity = this;
        gameSession.mainConnection.makeSocketConnection(signIn.toString());
    }

    public boolean handleMessage(Message msg) {
        try {
            if (msg.what == 1003) {
                onSignUpReply(msg.obj == null ? "" : msg.obj.toString());
            } else if (msg.what == 3511) {
                loader.hide(0);
                updateSignupUi();
                showLoginOptions(true);
            } else if (msg.what == 2779) {
                handleNinjaEligibility(new JSONObject(msg.obj.toString()));
            } else if (msg.what == 2761) {
                onOtpRequested(msg.obj);
            } else if (msg.what == 70) {
                String message = getString(R.string.h2b_connecting);
                if (msg.obj != null) {
                    message = new JSONObject(msg.obj.toString()).optString("message", message);
                }
                loader.show(message);
            } else if (msg.what == 71) {
                loader.hide(0);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return false;
    }

    /**
     * The SP reply. The codes that SocketConnectionManager keeps from the session are refusals:
     * their message shows and the login starts over. Otherwise the reply's onboarding flow decides
     * the next screen; the dashboard gets the reply to finish the sign-up.
     */
    public void onSignUpReply(String result) {
        loader.hide(0);
        int errorCode = gameSession.errorCode;
        if (errorCode == 1005 || errorCode == 257 || errorCode == 2005 || errorCode == 1006) {
            Toast.makeText(this, TextUtils.isEmpty(gameSession.errorMessage) ? getString(R.string.h2b_unable_to_connect) : gameSession.errorMessage, Toast.LENGTH_LONG).show();
            if (PreferenceManagerApp.getLoginType().equals("FB")) {
                FacebookLogin.getInstance().logOut();
            } else if (PreferenceManagerApp.getLoginType().equals("google")) {
                GoogleSignInHelper.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.p).build()).signOut();
            }
            PreferenceManagerApp.setLoggedIn(false);
            PreferenceManagerApp.setLoginType("");
            // The refused socket is dropped, so the next attempt opens a new one.
            gameSession.mainConnection.socketClient.stop();
            if (phoneLayout.getVisibility() == View.VISIBLE && errorCode == 2005) {
                // A wrong OTP keeps the phone form for another try.
                otpInput.setText("");
            } else {
                showLoginOptions(true);
            }
            return;
        }

        PreferenceManagerApp.setLoggedIn(true);
        PreferenceManagerApp.setConnected(true);

        Bundle extras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        extras.putBoolean("SignUp", true);
        extras.putString("data", result);

        StepFlow flow = null;
        try {
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data != null && data.optJSONObject("onboardingConfig") != null) {
                flow = new Gson().fromJson(data.getJSONObject("onboardingConfig").toString(), StepFlow.class);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        PreferenceManagerApp app = (PreferenceManagerApp) getApplicationContext();
        app.stepFlow = flow;

        if (flow != null && flow.getStart() != null) {
            flow.navigateToStep(this, flow.getStart(), extras, null);
        } else {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtras(extras);
            messageHandler = null;
            launchActivity(intent, true);
        }
    }
}
