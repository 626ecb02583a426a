/*
 * Confirmation happens as a side effect of construction: the constructor builds and shows the
 * dialog and keeps no handle to it, so callers have nothing to dismiss it with.
 */
package no.calvadex.reise.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import no.calvadex.reise.R;

/** Asks the user to confirm; shown at once, the listener runs on OK. */
public class ConfirmDialog {

    public ConfirmDialog(Activity activity, String title, String message, final ConfirmListener listener) {
        // Cancel has no listener, so it only closes the dialog and onConfirm is not called.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
