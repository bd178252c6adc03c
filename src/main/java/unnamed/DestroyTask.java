/*
 * Wraps an AdManager's destroy call as a Runnable; create is a factory that returns that task
 * typed as Runnable.
 */
package unnamed;

public final class DestroyTask implements Runnable {
    public final AdManager adManager;

    public DestroyTask(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        this.adManager.destroy();
    }

    public static Runnable create(final AdManager adManager) {
        return new DestroyTask(adManager);
    }
}
