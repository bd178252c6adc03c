/*
 * Shows a feedback form whose name and email come from stored preferences. On submit it checks the
 * input, sends the feedback as socket message "FM" and closes without waiting for a reply. A
 * global layout listener watches the keyboard, and once it closes the immersive fullscreen flags
 * are applied again through a delayed handler post. onDestroy removes anything still pending on
 * that handler.
 */
package in.ludo.supreme;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.DialogListener;
import unnamed.EmitManager;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.LogUtils;

public class Activity_Feedback extends BaseGameActivity implements View.OnClickListener {

    public EditText edt_feedback, nameEdit, emailEdit;
    public Button submit;
    public ImageView backImageView;
    public TextView titleBarTextView;
    public Handler handler;
    /**
     * Built in the constructor but calls getWindow only when run, by which time the activity is
     * attached to its window.
     */
    public Runnable hideUiRunnable;

    public Activity_Feedback() {
        GameSession.getInstance();
        // The no-argument Handler binds to the looper of the thread running the constructor, the
        // main thread where Android creates activities.
        handler = new Handler();
        hideUiRunnable = () -> getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public GameEventHandler dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen with no enter animation and a slide-out-right exit, the same exit
        // used after a successful submit.
        if (view == backImageView) {
            AnalyticsTracker.trackClick();
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if (view == submit) {
            AnalyticsTracker.trackClick();
            final String feedbackMsg = edt_feedback.getText().toString().trim();
            final String name = nameEdit.getText().toString().trim();
            final String senderEmail = emailEdit.getText().toString().trim();
            final String email = emailEdit.getText().toString().trim();
            // Checks run in order and only the first failure is shown. Emptiness and format are
            // both tested on trimmed text.
            if (!PreferenceManagerApp.isNetworkConnected()) {
                showDialog(getResources().getString(R.string.title_toast_no_internet), getResources().getString(R.string.err_toast_no_internet));
            } else if (name.length() <= 0) {
                showDialog(getString(R.string.err_toast_no_name), getString(R.string.feedback));
            } else if (senderEmail.length() <= 0) {
                showDialog(getString(R.string.err_toast_no_email), getString(R.string.feedback));
            } else if (!isValidEmail(email)) {
                showDialog(getString(R.string.err_toast_invalid_email), getString(R.string.feedback));
            } else if (feedbackMsg.length() <= 0) {
                showDialog(getString(R.string.err_toast_no_msg), getString(R.string.feedback));
            } else {
                // Feedback text, email and name all go out as trimmed, with "det" fixed to
                // "android".
                final String uid = PreferenceManagerApp.getUid();
                final JSONObject fbJson = new JSONObject();
                try {
                    fbJson.put("uid", uid);
                    fbJson.put("FeedBackText", feedbackMsg);
                    fbJson.put("senderEmail", senderEmail);
                    fbJson.put("senderName", name);
                    fbJson.put("det", "android");
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                // The screen closes right after emitting, so the user gets no confirmation or
                // error from the server.
                EmitManager.sendSocketMessage(fbJson, "FM");
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            }//end else
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void initViews() {
        emailEdit = findViewById(R.id.edt_email);
        emailEdit.setText(PreferenceManagerApp.getUserEmail());
        // Email is locked only when both the stored fid and the stored email are non-empty; the
        // name field is always locked.
        if (PreferenceManagerApp.getFid().length() > 0 && PreferenceManagerApp.getUserEmail().length() > 0) {
            emailEdit.setEnabled(false);
        }
        nameEdit = findViewById(R.id.edt_name);
        nameEdit.setText(PreferenceManagerApp.getUserName());
        nameEdit.setEnabled(false);
        edt_feedback = findViewById(R.id.edt_feedback);
        titleBarTextView = findViewById(R.id.back_title_bar);
        backImageView = findViewById(R.id.back_image);
        titleBarTextView.setText(getString(R.string.feedback));
        submit = findViewById(R.id.btn_submit);
        submit.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        final View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Threshold in dp: 148 on Lollipop and later (48 + 100), 100 on older versions.
            private final int threshold =
                    ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? 48 : 0) + 100;

            private final Rect visibleFrame = new Rect();
            private boolean keyboardOpen;

            @Override
            public void onGlobalLayout() {

                // Converted to pixels on each layout pass; for example 148 dp at density 2.0 gives
                // 296 px.
                final int th = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, threshold,
                        contentView.getResources().getDisplayMetrics());
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                // Open when the hidden part of the root view reaches the threshold; for example a
                // 2000 px root with a 1200 px visible frame hides 800 px ≥ 296, so it counts as
                // open.
                boolean newKeyboardOpen = contentView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top) >= th;
                // Only a change of state goes further; repeated layouts in the same state are
                // logged and ignored.
                if (newKeyboardOpen == keyboardOpen) {
                    logMessage("Keyboard state :: Ignoring global layout change...");
                    return;
                }
                keyboardOpen = newKeyboardOpen;
                if (!keyboardOpen) {
                    // Re-apply the immersive flags shortly after the keyboard closes
                    handler.postDelayed(hideUiRunnable, 500);
                }
            }
        });
    }

    /**
     * Any dialog still showing is dismissed first, so at most one is on screen; confirm just
     * closes it and cancel does nothing. Note the arguments go to setContent as message first,
     * then title.
     */
    public void showDialog(String title, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new GameEventHandler(this, new DialogListener() {
            @Override
            public void onConfirm() {
                AnalyticsTracker.trackClick();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });

        dialog.show();
        dialog.setContent(msg, title, getString(R.string.f_ok), null);
    }

    /**
     * Null or empty input is false; otherwise Android's EMAIL_ADDRESS pattern must match the whole
     * text, since matches() rejects partial matches.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
