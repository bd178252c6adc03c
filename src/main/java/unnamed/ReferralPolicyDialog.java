package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.ludo.supreme.R;

/**
 * The referral policy: its header, the invite text and the two policy pictures (what the referrer
 * earns, what the friend gets). Closing tells the listener's onCancel.
 */
public class ReferralPolicyDialog extends Dialog {
    public final Activity activity;
    public final String header;
    public final String inviteText;
    public final String referrerUrl;
    public final String friendsUrl;
    public final DialogListener listener;

    public ReferralPolicyDialog(Activity activity, String header, String inviteText, String referrerUrl, String friendsUrl, DialogListener listener) {
        super(activity);
        this.activity = activity;
        this.header = header;
        this.inviteText = inviteText;
        this.referrerUrl = referrerUrl;
        this.friendsUrl = friendsUrl;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.dialog_title)).setText(header);
        ((TextView) findViewById(R.id.dialog_message)).setText(inviteText == null ? "" : androidx.core.text.HtmlCompat.fromHtml(inviteText, 0));
        LinearLayout images = findViewById(R.id.dialog_extra);
        addImage(images, referrerUrl);
        addImage(images, friendsUrl);
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(view -> listener.onCancel());
        findViewById(R.id.dialog_close).setOnClickListener(view -> listener.onCancel());
        setOnCancelListener(dialog -> listener.onCancel());
    }

    public void addImage(LinearLayout parent, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        parent.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(url).into(image);
    }

    @Override
    public void show() {
        if (!activity.isFinishing()) {
            super.show();
        }
    }
}
