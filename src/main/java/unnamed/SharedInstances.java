/*
 * Holds one is2 created at class load; getInstance returns that same object every time.
 */
package unnamed;

public final class SharedInstances {
    public static final is2 instance = new is2();

    public static is2 getInstance() {
        return instance;
    }
}
