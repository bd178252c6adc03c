package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.ludo.supreme.R;

/**
 * Shown once when today's challenge is completed: the reward's title, text and picture, and a
 * button that claims it through the screen's ChallengeActionListener.
 */
public class ChallengeRewardFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public ChallengeRewardFragment newInstance() {
            return new ChallengeRewardFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_challenge, container, false);
        Result2<DailyChallenge> result = ChallengeManager.challengeData.getValue();
        if (!(result instanceof Result2.Success)) {
            return view;
        }
        DailyChallenge challenge = ((Result2.Success<DailyChallenge>) result).getData();
        RewardInfo reward = challenge.getRewardInfo();
        TextView title = view.findViewById(R.id.challenge_title);
        TextView subtitle = view.findViewById(R.id.challenge_subtitle);
        TextView rewardText = view.findViewById(R.id.challenge_reward);
        TextView progress = view.findViewById(R.id.challenge_progress);
        ImageView image = view.findViewById(R.id.challenge_image);
        Button claim = view.findViewById(R.id.challenge_action_button);
        progress.setText(reward != null ? reward.getRewardDistributionText() : challenge.getRewardDistributionText());
        title.setText(reward != null ? reward.getTitle() : challenge.getTitle());
        subtitle.setText(reward != null ? reward.getSubtitle() : challenge.getSubtitle());
        rewardText.setText(reward != null ? reward.getRewardText() : challenge.getRewardText());
        String imageUrl = reward != null ? reward.getImageUrl() : challenge.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(image);
        }
        String buttonText = reward != null ? reward.getBtnText() : null;
        claim.setText(TextUtils.isEmpty(buttonText) ? getString(R.string.h2b_claim) : buttonText);
        claim.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            ((ChallengeActionListener) requireActivity()).claimReward(challenge.get_id());
        });
        return view;
    }
}
