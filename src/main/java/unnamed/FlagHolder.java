/*
 * Single-method contract that reports whether a flag is on.
 */
package unnamed;

public interface FlagHolder {
    boolean isEnabled();
}
