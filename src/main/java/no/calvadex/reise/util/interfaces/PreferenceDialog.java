/*
 * Dialog contract that accepts a dismiss listener and reports whether anything changed.
 */
package no.calvadex.reise.util.interfaces;

import android.content.DialogInterface;

public interface PreferenceDialog {
    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    boolean hasChanged();
}
