package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for the included toolbar: back button and title.
 */
public final class LayoutToolbarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backBtn;
    public final TextView titleToolbar;

    public LayoutToolbarBinding(final LinearLayout rootView, final ImageView backBtn, final TextView titleToolbar) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.titleToolbar = titleToolbar;
    }

    public static LayoutToolbarBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutToolbarBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming the id that was looked up last.
     */
    public static LayoutToolbarBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.back_btn;
            final ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.title_toolbar;
            final TextView titleToolbar = rootView.findViewById(id);
            if (titleToolbar == null) {
                break missingId;
            }
            return new LayoutToolbarBinding((LinearLayout) rootView, backBtn, titleToolbar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
