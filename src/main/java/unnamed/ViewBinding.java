package unnamed;

import android.view.View;

/**
 * A layout's view binding: the views of the layout as fields, its root through getRoot().
 */
public interface ViewBinding {
    View getRoot();
}
