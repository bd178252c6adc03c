// Stand-in for the Google Play services OnCompleteListener (com.google.android.gms.tasks) under the name the code uses: the SDK is not served here.
package unnamed;

public interface SignInCompleteListener<T> {
    void onComplete(SignInTask<T> task);
}
