package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS retriever broadcast (com.google.android.gms.auth.api.phone.SMS_RETRIEVED) and
 * hands the one-time code found in the message to the listener.
 */
public class SmsReceiver extends BroadcastReceiver {

    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private static final Pattern OTP_PATTERN = Pattern.compile("\\b(\\d{4,6})\\b");

    public OtpListener otpListener;

    public void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String message = extras.getString(EXTRA_SMS_MESSAGE);
        if (message == null) {
            return;
        }
        Matcher matcher = OTP_PATTERN.matcher(message);
        if (matcher.find() && otpListener != null) {
            otpListener.onOTPReceived(matcher.group(1));
        }
    }

    public interface OtpListener {
        void onOTPReceived(String otp);
    }
}
