// Stand-in: Play services' TaskCompletionSource (renamed; not served here), member called by unnamed/ResultHandler.java only.
package unnamed;

public class ResultPublisher<T> {
    public T result;
    public boolean complete;

    public synchronized boolean trySetResult(T result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }
}
