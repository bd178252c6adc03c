package unnamed;

/**
 * Answer of a two-button dialog: confirm for the main button, cancel for the other one or for
 * closing the dialog.
 */
public interface DialogListener {
    void onConfirm();

    default void onCancel() {
    }
}
