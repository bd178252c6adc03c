/*
 * Records suppressed throwables in an e44 map keyed by the main throwable, appending each accepted
 * one to that key's list.
 */
package unnamed;

import java.util.List;

public final class SuppressingThrowableStrategy extends ThrowableSuppressionStrategy {

    public final e44 suppressedMap = new e44();

    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressedThrowable) {
        // Self-suppression is checked first, so passing null for both arguments raises
        // IllegalArgumentException, not NullPointerException; a throwable that was already
        // accepted is appended again if passed twice.
        if (suppressedThrowable == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressedThrowable);
        }
        if (suppressedThrowable == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }

        final List<Throwable> suppressed = this.suppressedMap.a(throwable, true);
        suppressed.add(suppressedThrowable);
    }
}
