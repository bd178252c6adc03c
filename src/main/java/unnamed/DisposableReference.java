/*
 * Disposable holding a non-null value, where a null reference marks it disposed; disposing hands
 * the old value to onDispose.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableReference<T> extends AtomicReference<T> implements Disposable {
    public DisposableReference(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    public final boolean isDisposed() {
        return this.get() == null;
    }

    @Override
    public final void dispose() {
        if (this.get() != null) {
            // getAndSet clears the value atomically, so when calls race only one sees the value
            // and runs onDispose.
            T value = this.getAndSet((T) null);
            if (value != null) {
                this.onDispose(value);
            }

        }
    }

    public abstract void onDispose(T value);
}
