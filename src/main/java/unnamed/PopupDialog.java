package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.ludo.supreme.DailyChallengeActivity;
import in.ludo.supreme.R;

import org.json.JSONObject;

/**
 * A popup the server pushes (GENERIC_POPUP, DAILY_CHALLENGE): title, message, an optional image
 * and a button. A generic popup's button runs its action (type and value, as ActionHandler
 * reads them); the daily challenge popup's button opens the daily challenge screen.
 */
public class PopupDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    public final JSONObject data;
    public PopupType type = PopupType.GENERIC;

    public PopupDialog(Activity activity, JSONObject data) {
        super(activity);
        this.activity = activity;
        this.data = data;
        try {
            type = PopupType.valueOf(data.optString("type", PopupType.GENERIC.name()));
        } catch (IllegalArgumentException e) {
            type = PopupType.GENERIC;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

        TextView titleView = findViewById(R.id.dialog_title);
        TextView messageView = findViewById(R.id.dialog_message);
        ImageView imageView = findViewById(R.id.dialog_icon);
        Button button = findViewById(R.id.dialog_positive);

        titleView.setText(data.optString("title", ""));
        String message = data.optString("message", data.optString("description", ""));
        messageView.setText(androidx.core.text.HtmlCompat.fromHtml(message, 0));
        String imageUrl = data.optString("imageUrl", "");
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
        String buttonText = data.optString("buttonText", data.optString("ctaText", ""));
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = getContext().getString(type == PopupType.DAILY_CHALLENGE ? R.string.h2b_view_challenge : R.string.h2b_ok);
        }
        button.setText(buttonText);
        button.setOnClickListener(this);
        findViewById(R.id.dialog_close).setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
        });
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.trackClick();
        dismiss();
        if (type == PopupType.DAILY_CHALLENGE) {
            activity.startActivity(new Intent(activity, DailyChallengeActivity.class));
            return;
        }
        JSONObject action = data.optJSONObject("action");
        if (action != null && action.has("type")) {
            ActionData actionData = new ActionData();
            actionData.setType(action.optString("type"));
            actionData.setValue(action.optString("value"));
            new ActionHandler(activity, actionData).handleAction();
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            super.show();
        }
    }
}
