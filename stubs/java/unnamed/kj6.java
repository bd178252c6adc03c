// Stand-in: obfuscated io.reactivex.Scheduler of the bundled RxJava copy (a() = createWorker), extended by unnamed/NewThreadScheduler.java.
package unnamed;

public abstract class kj6 {
    public abstract c a();

    public abstract static class c {
    }
}
