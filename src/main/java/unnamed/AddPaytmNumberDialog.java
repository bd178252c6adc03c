/*
 * Dialog that walks a user through adding a phone number: first a number of at least 10
 * characters, then a 6-character one-time code, then a verified screen. The otpSent and verified
 * flags decide what the submit button does, and they change only when outside code calls
 * updateOtpStep and showVerified with the outcome. Number and code go to the SocketListener
 * presenter as JSON, with "+91" put in front of the number. An optional SMS retriever receiver can
 * fill in and submit the code without user input.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the OTP listener so registerSmsReceiver can pass the dialog itself to the receiver.
 */
public class AddPaytmNumberDialog extends Dialog implements SmsReceiver.OtpListener {
    public EditText otpEditText;
    public EditText phoneEditText;
    public Button submitButton;
    public TextView resendText;
    public TextView resendTimerText;
    public TextView otpInfoText;
    public TextView successText;
    public ImageView successIcon;
    public TextView phoneErrorText;
    public TextView titleText;
    public SocketListener presenter;
    public AddPaytmListener listener;
    /**
     * Null until the first successful updateOtpStep; dismissDialog cancels it when it performs the
     * dismiss.
     */
    public CountDownTimer resendTimer;
    /**
     * Submit checks verified before otpSent, so once showVerified(true) has run the code branch is
     * no longer reached.
     */
    public boolean otpSent = false;
    public boolean verified = false;
    public ImageView closeButton;
    public ImageView backButton;

    public Context context;

    public SmsReceiver smsRetriever;

    public AddPaytmNumberDialog(Context context, SocketListener presenter) {
        super(context, R.style.EditProfileTheme);
        this.presenter = presenter;
        this.context = context;
        PreferenceManagerApp app = (PreferenceManagerApp) context.getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_paytm_number_new);

        setCancelable(true);

        otpEditText = findViewById(R.id.edt_otp);
        phoneEditText = findViewById(R.id.edt_phone);
        titleText = findViewById(R.id.text_title);
        submitButton = findViewById(R.id.btn_submit);
        closeButton = findViewById(R.id.btn_close);
        backButton = findViewById(R.id.btn_back);
        phoneErrorText = findViewById(R.id.text_phone_error);
        resendText = findViewById(R.id.text_resend_otp);
        otpInfoText = findViewById(R.id.text_otp_info);
        resendTimerText = findViewById(R.id.text_resend_otp_number);
        successText = findViewById(R.id.text_success);
        successIcon = findViewById(R.id.img_share);

        // Focusing the number field calls the listener, so setListenerChained must have been
        // called before the field can take focus.
        phoneEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                listener.onVerifyRequested();
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit re-enables the submit button, which onCreate leaves half-transparent
                // and unclickable, and hides the number error.
                submitButton.setAlpha(1.0f);
                submitButton.setClickable(true);
                phoneErrorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        otpEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same re-enable as the number field, and hides the hint shown for a short code.
                otpInfoText.setVisibility(View.GONE);
                submitButton.setAlpha(1.0f);
                submitButton.setClickable(true);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                if (verified) {
                    presenter.onStateChanged(true);
                    dismissDialog();
                } else if (otpSent) {
                    // Only length is checked here: a 5-character code shows the hint, while a
                    // 6-character code containing non-digits reaches verifyOtp and fails in
                    // parseInt there.
                    if (otpEditText.getText().toString().length() < 6) {
                        otpInfoText.setVisibility(View.VISIBLE);
                    } else {
                        verifyOtp();
                    }
                } else {
                    int phonelength = phoneEditText.getText()
                            .toString()
                            .length();
                    // For example "98765" has length 5 and shows the invalid-number text; 10 or
                    // more characters call presenter.onClose instead, and the number itself is not
                    // sent from here.
                    if (phonelength < 10) {
                        phoneErrorText.setVisibility(View.VISIBLE);
                        phoneErrorText.setText(context.getString(R.string.invalid_phone_number));
                    } else {
                        presenter.onClose();
                    }
                }
            }
        });
        submitButton.setAlpha(0.5f);
        submitButton.setText(R.string.next);
        submitButton.setClickable(false);

        closeButton.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismissDialog();
        });

        backButton.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismissDialog();
        });
    }

    public void setPhoneNumber(String phoneNumber) {
        // If the string contains "+91" anywhere, its first three characters are dropped for
        // display, so "+919876543210" shows as "9876543210"; the JSON sent to onUpdate keeps the
        // string as given.
        phoneEditText.setText(phoneNumber.contains("+91") ? phoneNumber.substring(3) : phoneNumber);
        JSONObject json = new JSONObject();
        try {
            json.put("number", phoneNumber);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        presenter.onUpdate(json);
    }

    /**
     * Sends {"number": "+91" + field text, "otp": code} through presenter.onMessage. The code is
     * parsed as an int, so "012345" goes out as 12345; a non-numeric code throws
     * NumberFormatException, which is logged, and nothing is sent.
     */
    public final void verifyOtp() {
        try {
            JSONObject json = new JSONObject();
            json.put("number", "+91" + phoneEditText.getText()
                    .toString());
            json.put("otp", Integer.parseInt(otpEditText.getText()
                    .toString()));

            presenter.onMessage(json);
            AppLogger2.debug("AddPaytmNumberDialog", "verifyOtp: called");

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public AddPaytmNumberDialog setListenerChained(AddPaytmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Requires the context to be an Activity, since it is cast without a check. The window is made
     * non-focusable before show and focusable again only after it has copied the activity's system
     * UI visibility, so the copied flags are in place before the dialog can take focus.
     */
    public void showIfActive() {
        if (context != null && !((Activity) context)
                .isFinishing() && !isShowing()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            show();

            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            ((Activity) context).getWindow()
                                    .getDecorView()
                                    .getSystemUiVisibility());

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public String getPhoneNumber() {
        return phoneEditText.getText()
                .toString();
    }

    public void showOtpInfo(String s) {
        otpInfoText.setVisibility(View.VISIBLE);
        otpInfoText.setText(s);
    }

    /**
     * On success it switches the dialog to the code step: the title shows the number, the number
     * field is hidden, the code field is shown, and a 30-second resend countdown starts. On
     * failure it shows the message under the number field and returns to the number step.
     */
    public void updateOtpStep(String message, boolean isSuccess) {
        if (isSuccess) {
            submitButton.setText(getContext().getResources()
                    .getString(R.string.save_new));
            String mobileNumber = phoneEditText.getText()
                    .toString();
            phoneErrorText.setVisibility(View.GONE);
            titleText.setText(String.format(context.getString(R.string.enter_otp_sent_to), mobileNumber));
            resendTimerText.setVisibility(View.VISIBLE);
            submitButton.setAlpha(0.5f);
            resendTimerText.setTextColor(getContext().getResources()
                    .getColor(R.color.colorRed22));
            resendTimerText.setText(String.format(context.getString(R.string.resend_otp), 30));
            // Counts down 30000 ms in 1000 ms ticks. Seconds come from whole division, so 9500 ms
            // shows 9. From 10 seconds down the text switches to HTML with the seconds in a
            // coloured font tag, using a fixed string when the app language is "hi" (default "en")
            // and an English one otherwise.
            resendTimer = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    long secondsUntilFinished = millisUntilFinished / 1000;
                    String secondsLeft = "<font color='#F44336'>" + secondsUntilFinished + "s</font>";
                    resendTimerText.setText(String.format(context.getString(R.string.resend_otp), secondsUntilFinished));
                    if (secondsUntilFinished <= 10) {
                        if (LocaleUtils.getLanguage(context, "en").equals("hi")) {
                            resendTimerText.setText(Html.fromHtml(secondsLeft
                                    + " \u0938\u0947\u25cb \u092e\u0947\u0902 <br> OTP \u092b\u093f\u0930 \u0938\u0947 \u092d\u0947\u091c\u0947\u0902\u0902"));
                        } else {
                            resendTimerText.setText(Html.fromHtml("Resend OTP <br> in " + secondsLeft));
                        }
                    }
                }

                // When the countdown ends, the resend text becomes an underlined, clickable link
                // that calls resendOtp.
                public void onFinish() {
                    resendTimerText.setClickable(true);
                    resendTimerText.setTextColor(getContext().getResources()
                            .getColor(R.color.colorRed22));
                    String text = context.getString(R.string.resend_otp_timer);
                    SpannableString content = new SpannableString(text);
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    resendTimerText.setText(content);
                    resendTimerText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            resendOtp();

                        }
                    });
                }
            };
            resendTimer.start();
            otpEditText.setVisibility(View.VISIBLE);
            phoneEditText.setVisibility(View.GONE);
            // From here on, submit takes the code branch.
            otpSent = true;
            resendText.setVisibility(View.GONE);

        } else {
            resendText.setVisibility(View.GONE);
            phoneErrorText.setVisibility(View.VISIBLE);
            phoneErrorText.setText(message);
            otpEditText.setVisibility(View.GONE);
            phoneEditText.setEnabled(true);
            // Clearing the flag sends the next submit back to the number check.
            otpSent = false;
        }
    }

    /**
     * Does nothing if the dialog is not showing, so the timer is cancelled only when this call
     * performs the dismiss.
     */
    public void dismissDialog() {
        if (isShowing()) {
            this.dismiss();
            if (resendTimer != null) {
                resendTimer.cancel();
            }
        }
    }

    /**
     * Resends only when the trimmed number is exactly 10 characters, so 11 characters sends
     * nothing. The request goes through onUpdate, the same call setPhoneNumber uses, with "+91"
     * added.
     */
    public void resendOtp() {
        if (phoneEditText.getText()
                .toString()
                .trim()
                .length() == 10) {
            try {
                JSONObject json = new JSONObject();
                json.put("number", "+91" + phoneEditText.getText()
                        .toString());
                presenter.onUpdate(json);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * A false argument changes nothing. On true, verified is set, so the next submit calls
     * presenter.onStateChanged(true) and closes the dialog.
     */
    public void showVerified(boolean success) {
        if (success) {
            otpEditText.clearFocus();
            verified = true;
            titleText.setText(R.string.payment_number_verified);
            resendTimerText.setVisibility(View.GONE);
            otpEditText.setVisibility(View.GONE);
            otpInfoText.setVisibility(View.GONE);
            successText.setVisibility(View.VISIBLE);
            successIcon.setImageDrawable(getContext().getResources()
                    .getDrawable(R.drawable.ic_tick));
            submitButton.setText(getContext().getResources()
                    .getString(R.string.proceed));
        }

    }

    /**
     * Creates the receiver on first use and returns the same instance afterwards.
     */
    public SmsReceiver getSmsRetriever() {
        if (smsRetriever == null) {
            smsRetriever = new SmsReceiver();
        }
        return smsRetriever;
    }

    /**
     * Registers the receiver for the SMS_RETRIEVED broadcast, then starts the retriever through
     * the factory. The task's success and failure callbacks are empty, and any exception is only
     * printed.
     */
    public void registerSmsReceiver() {
        try {
            getSmsRetriever().setOtpListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // Reads the field directly, which the getSmsRetriever call above has already filled.
            context.registerReceiver(smsRetriever, intentFilter);
            SignInTask<Void> task = ComposerFactory.forContext(context)
                    .startSmsRetriever();
            task.addOnSuccessListener(aVoid -> {
            });
            task.addOnFailureListener(e -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the code field, which fires the code watcher, then sends the same JSON as verifyOtp
     * without its 6-character check; the lock is held on the dialog itself.
     */
    @Override
    public void onOTPReceived(String otp) {
        synchronized (this) {
            otpEditText.setText(otp);
            try {
                JSONObject json = new JSONObject();
                json.put("number", "+91" + phoneEditText.getText()
                        .toString());
                json.put("otp", Integer.parseInt(otpEditText.getText()
                        .toString()));

                presenter.onMessage(json);
                AppLogger2.debug("AddPaytmNumberDialog", "onOTPReceived: called");

            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Lets the host react when the user focuses the number field.
     */
    public interface AddPaytmListener {
        void onVerifyRequested();
    }
}
