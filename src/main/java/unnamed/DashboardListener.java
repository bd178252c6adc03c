package unnamed;

/**
 * The home screen as seen by its full-screen video fragment.
 */
public interface DashboardListener {
    /**
     * Hides the video player: with a circular reveal, or at once when immediate is true.
     */
    void animateReveal(boolean withDelay, boolean immediate);
}
