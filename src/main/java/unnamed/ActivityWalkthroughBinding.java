package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for the walkthrough screen: the page pager, its progress, the texts and the next/prev/claim buttons.
 */
public final class ActivityWalkthroughBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnNext;
    public final Button btnPrev;
    public final Button btnClaimBonus;
    public final TextView gameRulesTextView;
    public final TextView infoMessage;
    public final ProgressBar progressBar;
    public final ViewPager viewPager;

    public ActivityWalkthroughBinding(final LinearLayout rootView, final Button btnNext, final Button btnPrev, final Button btnClaimBonus, final TextView gameRulesTextView, final TextView infoMessage, final ProgressBar progressBar, final ViewPager viewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPrev = btnPrev;
        this.btnClaimBonus = btnClaimBonus;
        this.gameRulesTextView = gameRulesTextView;
        this.infoMessage = infoMessage;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }

    public static ActivityWalkthroughBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWalkthroughBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming the id that was looked up last.
     */
    public static ActivityWalkthroughBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_next;
            final Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btn_prev;
            final Button btnPrev = rootView.findViewById(id);
            if (btnPrev == null) {
                break missingId;
            }
            id = R.id.btn_claim_bonus;
            final Button btnClaimBonus = rootView.findViewById(id);
            if (btnClaimBonus == null) {
                break missingId;
            }
            id = R.id.game_rules_text_view;
            final TextView gameRulesTextView = rootView.findViewById(id);
            if (gameRulesTextView == null) {
                break missingId;
            }
            id = R.id.info_message;
            final TextView infoMessage = rootView.findViewById(id);
            if (infoMessage == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            final ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            final ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            return new ActivityWalkthroughBinding((LinearLayout) rootView, btnNext, btnPrev, btnClaimBonus, gameRulesTextView, infoMessage, progressBar, viewPager);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
