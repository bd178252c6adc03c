/*
 * Turns an ExecutionException into an immediately failed future holding its cause, so callers see
 * the underlying error; any other input fails the cast.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class ExecutionExceptionMapper implements AsyncTransform {
    public static final AsyncTransform INSTANCE = new ExecutionExceptionMapper();

    @Override
    public final FutureHolder apply(Object obj) {
        return FutureUtils.immediateFailed(((ExecutionException) obj).getCause());
    }
}
