package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the challenge dialog fragments (DefaultChallengeDialog); built with the no-argument
 * constructor the fragment manager needs.
 */
public class ChallengeDialogBase extends DialogFragment {

    public ChallengeDialogBase() {
    }
}
