/*
 * Menu extension restricted to the library group prefix that adds integer mask and shift constants
 * and re-declares setGroupDividerEnabled.
 */
package menu.compat;

import android.view.Menu;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public interface ExtendedMenu extends Menu {
    // -65536 keeps the upper 16 bits and USER_MASK 65535 the lower 16, matching shifts 16 and 0:
    // (v & CATEGORY_MASK) >>> 16 extracts the upper half.
    public static final int CATEGORY_MASK = -65536;
    public static final int CATEGORY_SHIFT = 16;
    public static final int FLAGS_MASK = 69647;
    public static final int SHOW_AS_ACTION_SHIFT = 4;
    public static final int USER_MASK = 65535;
    public static final int USER_SHIFT = 0;

    @Override
    void setGroupDividerEnabled(boolean enabled);
}
