package unnamed;

import java.io.PrintWriter;

/** Default {@link ThrowableHandler}. */
public final class DefaultThrowableHandler extends ThrowableHandler {

    /**
     * Delegates to Throwable's own stack trace printing and suppressed-exception support.
     */
    @Override
    public final void printTo(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }

    @Override
    public final void addSuppressedTo(Throwable throwable, Throwable exception) {
        throwable.addSuppressed(exception);
    }
}
