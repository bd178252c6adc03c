package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import in.ludo.supreme.R;

/**
 * Asks whether the player wants to leave the running game.
 */
public class QuitDialog extends DialogFragment {

    /**
     * Told when the player confirms leaving.
     */
    public interface Callback {
        void onConfirmed(String str);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.h7_quit_title)
                .setMessage(R.string.h7_quit_message)
                .setPositiveButton(R.string.h7_quit_yes, (d, which) -> {
                    if (callback != null) {
                        callback.onConfirmed("quit");
                    }
                })
                .setNegativeButton(R.string.h7_quit_no, (d, which) -> dismiss())
                .create();
    }
}
