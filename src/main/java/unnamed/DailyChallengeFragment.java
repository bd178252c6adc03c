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
 * Today's challenge: title, subtitle, picture, reward and progress. The button follows the
 * status: join a challenge not joined yet, play a joined one (with its filter), claim a completed
 * one. The screen's ChallengeActionListener runs the action. It redraws whenever the challenge
 * data changes.
 */
public class DailyChallengeFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public DailyChallengeFragment newInstance() {
            return new DailyChallengeFragment();
        }
    }

    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView rewardView;
    public TextView progressView;
    public Button actionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_challenge, container, false);
        imageView = view.findViewById(R.id.challenge_image);
        titleView = view.findViewById(R.id.challenge_title);
        subtitleView = view.findViewById(R.id.challenge_subtitle);
        rewardView = view.findViewById(R.id.challenge_reward);
        progressView = view.findViewById(R.id.challenge_progress);
        actionButton = view.findViewById(R.id.challenge_action_button);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChallengeManager.challengeData.observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Result2.Success) {
                bind((DailyChallenge) ((Result2.Success) result).getData());
            }
        });
    }

    public void bind(DailyChallenge challenge) {
        if (challenge == null) {
            return;
        }
        titleView.setText(challenge.getTitle());
        subtitleView.setText(challenge.getSubtitle());
        rewardView.setText(challenge.getRewardText());
        progressView.setText(getString(R.string.h2b_challenge_progress, challenge.getCompletedRounds(), challenge.getTotalRounds()));
        if (!TextUtils.isEmpty(challenge.getImageUrl())) {
            Glide.with(this).load(challenge.getImageUrl()).into(imageView);
        }
        ChallengeActionListener listener = (ChallengeActionListener) requireActivity();
        ChallengeStatus status = challenge.getStatus();
        actionButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(challenge.getBtnText())) {
            actionButton.setText(challenge.getBtnText());
        }
        if (status == ChallengeStatus.NOT_JOINED) {
            if (TextUtils.isEmpty(challenge.getBtnText())) actionButton.setText(R.string.h2b_join);
            actionButton.setOnClickListener(v -> {
                AnalyticsTracker.trackClick();
                listener.joinChallenge(challenge.get_id());
            });
        } else if (status == ChallengeStatus.JOINED) {
            if (TextUtils.isEmpty(challenge.getBtnText())) actionButton.setText(R.string.h2b_play_now);
            actionButton.setOnClickListener(v -> {
                AnalyticsTracker.trackClick();
                listener.playChallenge(challenge.getCta() != null ? challenge.getCta().getValue() : null);
            });
        } else if (status == ChallengeStatus.COMPLETED) {
            if (TextUtils.isEmpty(challenge.getBtnText())) actionButton.setText(R.string.h2b_claim);
            actionButton.setOnClickListener(v -> {
                AnalyticsTracker.trackClick();
                listener.claimReward(challenge.get_id());
            });
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }
}
