/*
 * Gives typed access to a layout whose root is a FrameLayout holding an ImageView and a
 * ProgressBar. inflate builds the layout without attaching it, optionally adds it to the parent,
 * then hands the view to bind. bind looks up both children and throws a NullPointerException
 * naming the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ImageProgressBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ImageView image;
    public final ProgressBar progress;

    public ImageProgressBinding(FrameLayout rootView, ImageView image, ProgressBar progress) {
        this.rootView = rootView;
        this.image = image;
        this.progress = progress;
    }

    public static ImageProgressBinding bind(View view) {
        // Holds the ID currently being looked up so the exception can name whichever child was not
        // found.
        int id = R.id.progress_image;
        ImageView image = view.findViewById(R.id.progress_image);
        if (image != null) {
            id = R.id.progress_bar_image;
            ProgressBar progress = view.findViewById(R.id.progress_bar_image);
            if (progress != null) {
                return new ImageProgressBinding(((FrameLayout) view), image, progress);
            }
        }
        // Reached when either lookup returns null; the message carries that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
            .getResourceName(id)));
    }

    public static ImageProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addToParent) {
        View view = inflater.inflate(R.layout.image_progress, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return ImageProgressBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
