/*
 * Submenu type combining ExtendedMenu's constants and methods with SubMenu.
 */
package menu.compat;

import android.view.SubMenu;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}
