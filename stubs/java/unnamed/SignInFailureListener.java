// Stand-in for the Google Play services OnFailureListener (com.google.android.gms.tasks) under the name the code uses: the SDK is not served here.
package unnamed;

public interface SignInFailureListener {
    void onFailure(Exception e);
}
