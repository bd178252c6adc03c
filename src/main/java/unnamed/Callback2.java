package unnamed;

/**
 * Single no-argument method, so it can be implemented as a lambda.
 */
public interface Callback2 {

    void onEvent();
}
