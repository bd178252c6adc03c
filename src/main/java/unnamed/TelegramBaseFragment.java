package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the Telegram referral steps. The hosting screen is the fragment's handler for OTP,
 * contact and message requests; the fragment inflates its own layout, makes itself the screen's
 * active fragment (so socket replies reach it) and then sets up its views in onViewCreated(View).
 */
public abstract class TelegramBaseFragment extends BaseFragment {
    public TelegramReferralListener loginHandler;
    public TelegramConfig appPrefs;
    public UserDetailResponse.UserDetail userDetail;

    public abstract int getLayoutId();

    /** Sets up the views of the freshly inflated layout. */
    public void onViewCreated(View view) {
    }

    public void setUserDetail(UserDetailResponse.UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public void setAppPrefs(TelegramConfig appPrefs) {
        this.appPrefs = appPrefs;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TelegramReferralListener) {
            loginHandler = (TelegramReferralListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (loginHandler != null) {
            loginHandler.setActiveFragment(this);
        }
        onViewCreated(view);
        return view;
    }
}
