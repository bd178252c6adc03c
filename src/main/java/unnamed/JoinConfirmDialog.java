package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.ludo.supreme.R;

/**
 * Confirms joining a paid tournament: the entry fee that will be taken from the balance, and the
 * join button (id join_bts, which the assistant points at). Confirming tells the listener.
 */
public class JoinConfirmDialog extends Dialog {
    public final Activity activity;
    public final boolean isPlaying;
    public final JoinConfirmListener listener;
    public final VerifyTournamentResponse.Data details;
    public final View contentView;

    public JoinConfirmDialog(Activity activity, boolean isPlaying, JoinConfirmListener listener, VerifyTournamentResponse.Data details) {
        super(activity);
        this.activity = activity;
        this.isPlaying = isPlaying;
        this.listener = listener;
        this.details = details;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_join_confirm, null);
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView feeText = contentView.findViewById(R.id.join_fee_text);
        if (details != null) {
            feeText.setText(activity.getString(R.string.h2b_join_fee, AppUtils.formatAmount((float) details.getBootvalueInRupees(), AppUtils.hasLockedRealMoney(activity))));
        } else {
            feeText.setVisibility(View.GONE);
        }
        Button join = contentView.findViewById(R.id.join_bts);
        join.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
            listener.onConfirm(false);
        });
        contentView.findViewById(R.id.join_cancel).setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
        });
    }

    public View getContentView() {
        return contentView;
    }

    public void display() {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
