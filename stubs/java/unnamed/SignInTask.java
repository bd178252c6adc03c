// Stand-in for the Google Play services Task (com.google.android.gms.tasks.Task) under the name the code uses: the SDK is not served here; a task that is pending or already complete, whose listeners run at once when complete.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SignInTask<T> {

    public interface SuccessListener<T> {
        void onSuccess(T result);
    }

    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;
    private final List<SignInCompleteListener<T>> completeListeners = new ArrayList<>();
    private final List<SignInFailureListener> failureListeners = new ArrayList<>();
    private final List<SignInCancelListener> cancelListeners = new ArrayList<>();
    private final List<SuccessListener<? super T>> successListeners = new ArrayList<>();

    /** A task that never completes. */
    public static <T> SignInTask<T> pending() {
        return new SignInTask<>();
    }

    public static <T> SignInTask<T> forResult(T result) {
        SignInTask<T> task = new SignInTask<>();
        task.setResult(result);
        return task;
    }

    public static <T> SignInTask<T> forException(Exception exception) {
        SignInTask<T> task = new SignInTask<>();
        task.setException(exception);
        return task;
    }

    public synchronized void setResult(T result) {
        this.result = result;
        this.complete = true;
        for (SuccessListener<? super T> listener : successListeners) listener.onSuccess(result);
        for (SignInCompleteListener<T> listener : completeListeners) listener.onComplete(this);
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
        for (SignInFailureListener listener : failureListeners) listener.onFailure(exception);
        for (SignInCompleteListener<T> listener : completeListeners) listener.onComplete(this);
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Exception getException() {
        return exception;
    }

    public T getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception != null) {
            if (type.isInstance(exception)) throw type.cast(exception);
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized SignInTask<T> addOnCompleteListener(SignInCompleteListener<T> listener) {
        if (complete) listener.onComplete(this);
        else completeListeners.add(listener);
        return this;
    }

    public synchronized SignInTask<T> addOnFailureListener(SignInFailureListener listener) {
        if (complete) {
            if (exception != null) listener.onFailure(exception);
        } else failureListeners.add(listener);
        return this;
    }

    public synchronized SignInTask<T> addOnCanceledListener(SignInCancelListener listener) {
        if (canceled) listener.onCancel();
        else cancelListeners.add(listener);
        return this;
    }

    public synchronized SignInTask<T> addOnSuccessListener(SuccessListener<? super T> listener) {
        if (complete) {
            if (exception == null) listener.onSuccess(result);
        } else successListeners.add(listener);
        return this;
    }
}
