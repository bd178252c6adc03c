package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Binding for the daily challenge screen: a container that holds the challenge or reward fragment.
 */
public final class ActivityDailyChallengeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout fragmentContainer;

    public ActivityDailyChallengeBinding(final LinearLayout rootView, final FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityDailyChallengeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDailyChallengeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_daily_challenge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming the id that was looked up last.
     */
    public static ActivityDailyChallengeBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.fragment_container;
            final FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }
            return new ActivityDailyChallengeBinding((LinearLayout) rootView, fragmentContainer);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
