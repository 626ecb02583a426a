/*
 * Holds the icon and text label shown for one navigation drawer entry.
 */
package no.calvadex.reise.ui.navigation;

import android.graphics.drawable.Drawable;

public class DrawerNavigationRow {
    Drawable icon;
    String label;
    public DrawerNavigationRow(Drawable icon, String label) {
        this.icon = icon; this.label = label;
    }
}
