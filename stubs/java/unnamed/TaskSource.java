// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class TaskSource<T> extends AdFuture<T> {
    public boolean set(T p0) { return false; }
    public void setException(Exception p0) { }
}
