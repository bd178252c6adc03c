/*
 * Holds a decor view and a flag set, and re-applies those flags to the view whenever a visibility
 * change reports bit 0x4 clear.
 */
package unnamed;

import android.view.View;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener
{
    public final View decorView;
    public final int systemUiFlags;

    // Re-applies the flags once the navigation bar is shown again.
    @Override
    public final void onSystemUiVisibilityChange(final int n) {
        if ((n & 0x4) == 0x0) {
            this.decorView.setSystemUiVisibility(this.systemUiFlags);
        }
    }

    /**
     * The view and flags are fixed at construction; ChallengeDialog passes 5894.
     */
    public FullscreenVisibilityListener(final View decorView, final int systemUiFlags) {
        this.decorView = decorView;
        this.systemUiFlags = systemUiFlags;
    }
}
