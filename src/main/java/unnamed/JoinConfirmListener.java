package unnamed;

/**
 * Told by JoinConfirmDialog when the user confirms joining a paid tournament.
 */
public interface JoinConfirmListener {
    /**
     * directlyProceed is true when the dialog was confirmed without showing its details.
     */
    void onConfirm(boolean directlyProceed);
}
