package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for the daily challenge dialog: image, texts, close and action buttons.
 */
public final class DialogDailyChallengeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeBtn;
    public final ImageView imageIv;
    public final TextView titleTv;
    public final TextView subtitleTv;
    public final TextView rewardTv;
    public final TextView rewardDistributionTv;
    public final Button actionBtn;

    public DialogDailyChallengeBinding(final LinearLayout rootView, final ImageView closeBtn, final ImageView imageIv, final TextView titleTv, final TextView subtitleTv, final TextView rewardTv, final TextView rewardDistributionTv, final Button actionBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.imageIv = imageIv;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.rewardTv = rewardTv;
        this.rewardDistributionTv = rewardDistributionTv;
        this.actionBtn = actionBtn;
    }

    public static DialogDailyChallengeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDailyChallengeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.dialog_daily_challenge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming the id that was looked up last.
     */
    public static DialogDailyChallengeBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.close_btn;
            final ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }
            id = R.id.image_iv;
            final ImageView imageIv = rootView.findViewById(id);
            if (imageIv == null) {
                break missingId;
            }
            id = R.id.title_tv;
            final TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }
            id = R.id.subtitle_tv;
            final TextView subtitleTv = rootView.findViewById(id);
            if (subtitleTv == null) {
                break missingId;
            }
            id = R.id.reward_tv;
            final TextView rewardTv = rootView.findViewById(id);
            if (rewardTv == null) {
                break missingId;
            }
            id = R.id.reward_distribution_tv;
            final TextView rewardDistributionTv = rootView.findViewById(id);
            if (rewardDistributionTv == null) {
                break missingId;
            }
            id = R.id.action_btn;
            final Button actionBtn = rootView.findViewById(id);
            if (actionBtn == null) {
                break missingId;
            }
            return new DialogDailyChallengeBinding((LinearLayout) rootView, closeBtn, imageIv, titleTv, subtitleTv, rewardTv, rewardDistributionTv, actionBtn);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
