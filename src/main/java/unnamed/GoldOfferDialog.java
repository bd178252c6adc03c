/*
 * Shows an offer dialog with a banner image, an HTML message and a button that opens a link taken
 * from remote configuration. onCreate inflates the layout, chooses one of two banners, sizes the
 * banner from the screen width and wires the button. showSafely shows the dialog while keeping the
 * activity's system UI visibility. The mandatory flag links the parts: it makes the dialog
 * uncancelable, hides the close icon and makes the back key finish the host activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

public class GoldOfferDialog extends Dialog {

    public Activity activity;
    public boolean showGoldIcon = false;
    /**
     * When true, the user cannot dismiss the dialog, and backing out of it closes the activity.
     */
    public boolean mandatory = false;
    public String message = "";
    public ImageView bannerImage, closeImage;
    public TextView messageText;
    public Button goldButton;
    public LinearLayout container;

    /**
     * The message is stored here and rendered in onCreate, so it must be set before the dialog is
     * first shown.
     */
    public GoldOfferDialog(Activity activity, boolean showGoldIcon, boolean mandatory, String message) {
        super(activity, R.style.MessageDialogTheme);
        this.activity = activity;
        this.showGoldIcon = showGoldIcon;
        this.mandatory = mandatory;
        this.message = message;
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Does nothing if there is no activity, if the activity is finishing or if the dialog is
     * already showing; this avoids showing a window for a dying activity or showing it twice.
     */
    public void showSafely() {
        Activity currentActivity = this.activity;
        if (currentActivity != null && !currentActivity.isFinishing() && !isShowing()) {
            // Flag 8 is WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE. It is set while the window
            // appears so the dialog does not disturb the activity's system UI state. The dialog
            // then copies the activity's decor visibility and clears the flag, so the dialog can
            // take input again.
            getWindow().setFlags(8, 8);
            show();
            getWindow().getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(8);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed cancels only cancelable dialogs. For a mandatory dialog, which is
        // made uncancelable in onCreate, it stays open and the activity finishes instead.
        if (this.mandatory) {
            this.activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_gold_offer);
        this.container = findViewById(R.id.container);
        this.bannerImage = findViewById(R.id.bannerImage);
        this.closeImage = findViewById(R.id.closeImage);
        this.messageText = findViewById(R.id.message);
        this.goldButton = findViewById(R.id.goldButton);
        this.messageText.setText(Html.fromHtml(this.message));
        if (this.showGoldIcon) {
            this.bannerImage.setImageResource(R.drawable.gold_offer_banner);
        } else {
            this.bannerImage.setImageResource(R.drawable.gold_offer_banner_alt);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The banner is 96 px narrower than the screen, and its height keeps a 0.598
        // width-to-height ratio. The close icon's top margin is 8% of that height. For example, a
        // 1080 px screen gives width 984, height (int)(984 / 0.598) = 1645 and margin (int)(1645 ×
        // 0.08) = 131.
        int widthPixels = displayMetrics.widthPixels;
        // The application context must be a PreferenceManagerApp, or this cast throws. It is kept
        // in a final local so the click listener can read it later.
        final PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) this.activity.getApplicationContext();
        ((ConstraintLayout.LayoutParams) this.bannerImage.getLayoutParams()).width = widthPixels - 96;
        ((ConstraintLayout.LayoutParams) this.bannerImage.getLayoutParams()).height = (int) (((double) ((ConstraintLayout.LayoutParams) this.bannerImage.getLayoutParams()).width) / 0.598d);
        ((ConstraintLayout.LayoutParams) this.closeImage.getLayoutParams()).topMargin = (int) (((ConstraintLayout.LayoutParams) this.bannerImage.getLayoutParams()).height * 0.08d);
        this.goldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read on each tap, so its current config value is used. If the link
                // is null or empty, the tap does nothing.
                if (preferenceManagerApp.remoteConfig.ludoSupremeGoldLink != null && !preferenceManagerApp.remoteConfig.ludoSupremeGoldLink.isEmpty()) {
                    AppUtils.openUrl(GoldOfferDialog.this.activity, preferenceManagerApp.remoteConfig.ludoSupremeGoldLink);
                }
            }
        });
        // Both touch-outside and back-key cancellation are turned off exactly when the dialog is
        // mandatory.
        setCancelable(!this.mandatory);
        setCanceledOnTouchOutside(!this.mandatory);
        // Mandatory dialogs return early with the close icon hidden and no listener on it, so
        // there is no way to dismiss them from the UI.
        if (this.mandatory) {
            this.closeImage.setVisibility(View.GONE);
            return;
        }
        this.closeImage.setVisibility(View.VISIBLE);
        this.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoldOfferDialog.this.dismissIfShowing();
            }
        });
    }
}
