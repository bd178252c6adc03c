package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * For staff accounts: shows the remote config and the build's feature flags this app runs with.
 */
public class FeatureConfigDialog extends Dialog {
    public final Activity activity;

    public FeatureConfigDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.h2b_feature_config);
        RemoteConfig config = ((PreferenceManagerApp) activity.getApplicationContext()).remoteConfig;
        FeatureFlags flags = FeatureFlags.INSTANCE;
        StringBuilder text = new StringBuilder();
        text.append("twoPlayerMode: ").append(flags.isTwoPlayerMode()).append('\n');
        text.append("fcmEnabled: ").append(flags.isFcmEnabled()).append('\n');
        text.append("assistantSupported: ").append(flags.isAssistantSupported(activity)).append('\n');
        text.append("musicAvailable: ").append(flags.isMusicAvailable(activity)).append("\n\n");
        text.append(config == null ? "{}" : new GsonBuilder().setPrettyPrinting().create().toJson(config));
        TextView message = findViewById(R.id.dialog_message);
        message.setGravity(android.view.Gravity.START);
        message.setTextIsSelectable(true);
        message.setText(text.toString());
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(view -> dismiss());
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
    }

    public void display() {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
