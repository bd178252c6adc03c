/*
 * Listener that puts a stored set of system UI flags back on a view when a change clears
 * SYSTEM_UI_FLAG_FULLSCREEN, value 4, keeping the dialog immersive.
 */
package unnamed;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;
    public final int visibility;

    // Re-applies the flags once the system bars become visible again
    @Override
    public final void onSystemUiVisibilityChange(int flags) {
        if ((flags & 4) == 0) {
            this.view.setSystemUiVisibility(this.visibility);
        }
    }

    public SystemUiVisibilityListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }
}
