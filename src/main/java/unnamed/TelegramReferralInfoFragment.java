package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.ludo.supreme.R;

/**
 * The first page of the Telegram referral: what the user earns for inviting Telegram contacts;
 * "Continue" goes on to the Telegram login (phone and code), "Later" to the plain dashboard.
 */
public class TelegramReferralInfoFragment extends BaseFragment {
    public TelegramReferralListener listener;
    public TelegramConfig config;

    public static TelegramReferralInfoFragment newInstance(TelegramReferralListener listener, TelegramConfig config) {
        TelegramReferralInfoFragment fragment = new TelegramReferralInfoFragment();
        fragment.listener = listener;
        fragment.config = config;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_box, container, false);
        listener.setActiveFragment(this);
        view.findViewById(R.id.dialog_close).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(config != null ? config.title : "");
        ((TextView) view.findViewById(R.id.dialog_message)).setText(config != null
                ? getString(R.string.h2b_telegram_reward, String.valueOf(config.rewardAmount)) : "");
        Button next = view.findViewById(R.id.dialog_positive);
        next.setText(R.string.h2b_continue);
        next.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            // Next step: log in to Telegram with a phone number and code.
            UserDetailResponse details = ((in.ludo.supreme.utils.PreferenceManagerApp) requireActivity().getApplicationContext()).userDetailResponse;
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.landingFrag, TelegramLoginFragment.newInstance(details != null ? details.getUserDetail() : null, config), "TelegramLoginFragment")
                    .addToBackStack("TelegramLoginFragment")
                    .commitAllowingStateLoss();
        });
        Button later = view.findViewById(R.id.dialog_negative);
        later.setVisibility(View.VISIBLE);
        later.setText(R.string.h2b_later);
        later.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            listener.openDashboard();
        });
        return view;
    }
}
