/*
 * Base for app dialogs, with a static registry so that all registered ones can be closed at once.
 */
package no.calvadex.reise.ui.view;

import java.util.ArrayList;

public abstract class RuterDialog {

    /**
     * Shared by every subclass and held until closeAllDialogs clears it; addDialog appends without
     * checking for duplicates.
     */
    private static ArrayList<RuterDialog> ruterDialogs = new ArrayList<>();

    public abstract void close();

    public abstract boolean isShowing();

    public abstract void show();

    public static void closeAllDialogs() {
        for(RuterDialog ruterDialog : ruterDialogs) {
            if(ruterDialog != null) {
                // Failures are ignored so one dialog cannot stop the rest from closing, and the
                // list is cleared afterwards either way.
                try {
                    if (ruterDialog.isShowing()) {
                        ruterDialog.close();
                    }
                } catch (Exception e) {}
            }
        }
        ruterDialogs.clear();
    }

    public static void addDialog(RuterDialog ruterDialog) {
        ruterDialogs.add(ruterDialog);
    }
}
