package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Binding for one walkthrough page: the (gif) image and the progress shown while it loads.
 */
public final class ItemWalkthroughBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivGifImage;
    public final ProgressBar progressBar;

    public ItemWalkthroughBinding(final LinearLayout rootView, final ImageView ivGifImage, final ProgressBar progressBar) {
        this.rootView = rootView;
        this.ivGifImage = ivGifImage;
        this.progressBar = progressBar;
    }

    public static ItemWalkthroughBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemWalkthroughBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.item_walkthrough, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming the id that was looked up last.
     */
    public static ItemWalkthroughBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_gif_image;
            final ImageView ivGifImage = rootView.findViewById(id);
            if (ivGifImage == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            final ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            return new ItemWalkthroughBinding((LinearLayout) rootView, ivGifImage, progressBar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
