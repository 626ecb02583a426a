package no.calvadex.reise.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import no.calvadex.reise.R;
import no.calvadex.reise.util.interfaces.MapTypeCallback;
import no.calvadex.reise.util.interfaces.PreferenceDialog;
import no.calvadex.reise.util.preference.MapPreference;

/**
 * A dialog that allows selection of map type.
 */
public class MapTypeDialog implements PreferenceDialog {
    /**
     * Assigned in the constructor before the dialog is shown. The click listener reaches it
     * through MapTypeDialog.this, which only happens after a click, once it is set.
     */
    final AlertDialog dialog;
    private boolean hasChanged;

    /**
     * Creates the dialog, sets up listeners and shows it.
     *
     * @param context  The context.
     * @param callback A callback set by the caller. Called when the users makes a selection.
     */
    public MapTypeDialog(final Context context, final MapTypeCallback callback) {
        final Resources resources = context.getResources();
        final String[] mapTypeNames = MapPreference.getMapNames(context);
        // The stored value is used directly as the preselected index into mapTypeNames.
        final int storedValue = MapPreference.getMapTypeValue(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(resources.getString(R.string.choose_map_type));
        builder.setSingleChoiceItems(mapTypeNames, storedValue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The preference is written only when the selection differs from the value stored
                // when the dialog opened. hasChanged reflects the last click. The callback runs
                // either way.
                if (which != storedValue) {
                    MapPreference.setMapTypeValue(context, which);
                    hasChanged = true;
                } else {
                    hasChanged = false;
                }
                callback.onMapTypeChosen(which);
                // A single-choice click does not close the dialog by itself, so it is dismissed
                // here.
                MapTypeDialog.this.dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The dialog is already showing at this point, so the listener only sees later dismissals.
        dialog.setOnDismissListener(listener);
    }

    /**
     * Checks if the users has made any change to the dialog before closing it.
     *
     * @return Returns true if the users has changed anything, otherwise false.
     */
    @Override
    public boolean hasChanged() {
        return hasChanged;
    }
}
