/*
 * Holds a target and a flag so that cg5.r(target, flag) can run later on whatever receives this
 * Runnable. create is a factory that returns it typed as Runnable.
 */
package unnamed;

public class DeferredRunnable implements Runnable {
    public final cg5 target;
    public final boolean flag;

    public static Runnable create(cg5 target, boolean flag) {
        return new DeferredRunnable(target, flag);
    }

    public DeferredRunnable(cg5 target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        cg5.r(this.target, this.flag);
    }
}
