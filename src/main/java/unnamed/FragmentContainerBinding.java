/*
 * View binding for the fragment_container layout. inflate creates the layout and hands its root to
 * bind, which looks up the fragment container view and wraps both in a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(final ConstraintLayout rootView,
        final FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static FragmentContainerBinding bind(final View rootView) {
        final FragmentContainerView fragmentContainer = (FragmentContainerView)rootView
            .findViewById(R.id.fragmentContainer);
        // A layout without the fragmentContainer id fails fast with a NullPointerException naming
        // the missing resource.
        if(fragmentContainer == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.fragmentContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout, so bind only accepts a root of that type.
        return new FragmentContainerBinding((ConstraintLayout)rootView, fragmentContainer);
    }

    public static FragmentContainerBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContainerBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
        final boolean attachToParent) {
        // Inflation never attaches directly, so root is the inflated layout and not the parent.
        // When attachToParent is true, the root is added by hand, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
