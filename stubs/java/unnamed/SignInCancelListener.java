// Stand-in for the Google Play services OnCanceledListener (com.google.android.gms.tasks) under the name the code uses: the SDK is not served here.
package unnamed;

public interface SignInCancelListener {
    void onCancel();
}
