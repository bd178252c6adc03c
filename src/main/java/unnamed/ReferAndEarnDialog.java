/*
 * Shows a referral dialog whose confirm and later buttons each record a click and then call the
 * listener's onConfirm or onCancel without dismissing. The close icon records a click and
 * dismisses. setHideSecondary must be called before onCreate runs, that is before the first show,
 * because the later button's visibility is decided there.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.ludo.supreme.utils.PreferenceManagerApp;

public class ReferAndEarnDialog extends Dialog {
    public Button okButton;
    public Button laterButton;
    public Context context;
    public DialogListener referral;
    public ImageView logoImage;
    public ImageView referImage;
    public ImageView closeImage;
    public LinearLayout referLayout;
    public LinearLayout contentLayout;
    public boolean hideSecondary;

    public ReferAndEarnDialog(Context context, DialogListener referral) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.referral = referral;
    }

    public void dismissDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public ReferAndEarnDialog setHideSecondary(boolean flag) {
        hideSecondary = flag;
        return this;
    }

    /**
     * Requires context to be an Activity, as both casts assume. The window stays not focusable
     * while it is shown and the activity's system UI visibility is copied to the dialog's decor
     * view, so the dialog starts with the activity's system bar state.
     */
    public void showImmersive() {

        if (context != null && !((Activity) context).isFinishing()) {
            if (!isShowing()) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                this.show();
                getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.refer_and_earn_layout);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        okButton = findViewById(R.id.ok_btn);
        laterButton = findViewById(R.id.later_btn);
        contentLayout = findViewById(R.id.content_layout);
        logoImage = findViewById(R.id.invite_img);
        referImage = findViewById(R.id.rf_btn);
        referLayout = findViewById(R.id.referbtn_layout);
        closeImage = findViewById(R.id.close_iv);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                referral.onConfirm();
            }
        });


        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                referral.onCancel();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                dismissDialog();
            }
        });

        if (hideSecondary) {
            laterButton.setVisibility(View.GONE);
        }
        // adding the check to not show for locked money
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) context.getApplicationContext();
        if (preferenceManagerApp != null && preferenceManagerApp.remoteConfig != null && preferenceManagerApp.remoteConfig.showReferAndEarn && !AppUtils.hasLockedRealMoney(context)) {
            referLayout.setVisibility(View.VISIBLE);
            referImage.setVisibility(View.VISIBLE);
        }
    }

}
