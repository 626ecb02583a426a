package no.calvadex.reise.ui.dialog;

/**
 * A callback given by the caller when the user confirms the dialog.
 */
public interface ConfirmListener {
    /**
     * Called when the user confirms the dialog.
     */
    void onConfirm();
}
