package unnamed;

import android.os.Message;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. The hosting screen forwards its socket replies to the fragment in
 * front and asks it first when back is pressed.
 */
public class BaseFragment extends Fragment {

    /** Whether the fragment has an earlier step of its own to go back to. */
    public boolean canGoBack() {
        return false;
    }

    /** Goes back one step inside the fragment. */
    public void goBack() {
    }

    /** A socket reply that arrived while this fragment was in front. */
    public void onSocketMessage(Message message) {
    }
}
