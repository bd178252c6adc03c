/*
 * Empty, stateless context kept as one shared instance: get finds nothing, fold returns its
 * initial value without calling operation, minusKey leaves it unchanged and plus returns the other
 * context as it is.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class EmptyContext implements Context2, Serializable {

    public static final EmptyContext INSTANCE = new EmptyContext();

    /**
     * Deserialization yields INSTANCE, so a deserialized copy is the same shared object rather
     * than a second empty context.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public <E extends Context2.Element> E get(Context2.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Context2.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return r;
    }

    @Override
    public Context2 minusKey(Context2.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public Context2 plus(Context2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public int hashCode() {
        // Constant 0, consistent with there being a single instance.
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
