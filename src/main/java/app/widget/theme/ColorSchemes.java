/*
 * Factory functions that build a ColorScheme from individual a_2 colors. Both return a new
 * ColorSchemeImpl on every call. They differ only in how the twenty-seventh value, extra2, is
 * supplied: fromColors takes twenty-six colors and fills extra2 itself, while fromColorsWithExtra
 * takes all twenty-seven from the caller. Callers pick fromColors when the default last slot is
 * acceptable, and fromColorsWithExtra when they must set it.
 */
package app.widget.theme;

import androidx.compose.ui.graphics.L0_2;
import androidx.glance.unit.a_2;
import androidx.glance.unit.c_2;

import org.jetbrains.annotations.NotNull;

public final class ColorSchemes {
    /**
     * Has no extra2 parameter; the scheme's last slot receives c_2.b(L0_2.b.u()) instead. Callers
     * who need to control that slot must use fromColorsWithExtra.
     */
    @NotNull
    public static final ColorScheme fromColors(@NotNull a_2 primary, @NotNull a_2 hoveredPrimary, @NotNull a_2 pressedPrimary, @NotNull a_2 onPrimary, @NotNull a_2 onPrimaryVariant, @NotNull a_2 primaryVariant, @NotNull a_2 hoveredPrimaryVariant, @NotNull a_2 pressedPrimaryVariant, @NotNull a_2 secondary, @NotNull a_2 onSecondary, @NotNull a_2 onSecondaryVariant, @NotNull a_2 secondaryVariant, @NotNull a_2 containerPrimary, @NotNull a_2 containerSecondary, @NotNull a_2 containerSecondaryVariant, @NotNull a_2 onContainerPrimary, @NotNull a_2 onContainerPrimaryVariant, @NotNull a_2 onContainerSecondary, @NotNull a_2 greenDark, @NotNull a_2 redDark, @NotNull a_2 divider, @NotNull a_2 dropShadow, @NotNull a_2 background, @NotNull a_2 listItemBackground, @NotNull a_2 bottomSheet, @NotNull a_2 extra) {
        // Evaluated on every call: the last argument is computed again here and not cached in a
        // field.
        return new ColorSchemeImpl(primary, hoveredPrimary, pressedPrimary, onPrimary, onPrimaryVariant, primaryVariant, hoveredPrimaryVariant, pressedPrimaryVariant, secondary, onSecondary, onSecondaryVariant, secondaryVariant, containerPrimary, containerSecondary, containerSecondaryVariant, onContainerPrimary, onContainerPrimaryVariant, onContainerSecondary, greenDark, redDark, divider, dropShadow, background, listItemBackground, bottomSheet, extra, c_2.b(L0_2.b.u()));
    }

    /**
     * Takes the same parameter list as fromColors plus extra2, which goes straight through as the
     * twenty-seventh constructor argument. All parameters are positional and of type a_2, so
     * argument order decides each color's role.
     */
    @NotNull
    public static final ColorScheme fromColorsWithExtra(@NotNull a_2 primary, @NotNull a_2 hoveredPrimary, @NotNull a_2 pressedPrimary, @NotNull a_2 onPrimary, @NotNull a_2 onPrimaryVariant, @NotNull a_2 primaryVariant, @NotNull a_2 hoveredPrimaryVariant, @NotNull a_2 pressedPrimaryVariant, @NotNull a_2 secondary, @NotNull a_2 onSecondary, @NotNull a_2 onSecondaryVariant, @NotNull a_2 secondaryVariant, @NotNull a_2 containerPrimary, @NotNull a_2 containerSecondary, @NotNull a_2 containerSecondaryVariant, @NotNull a_2 onContainerPrimary, @NotNull a_2 onContainerPrimaryVariant, @NotNull a_2 onContainerSecondary, @NotNull a_2 greenDark, @NotNull a_2 redDark, @NotNull a_2 divider, @NotNull a_2 dropShadow, @NotNull a_2 background, @NotNull a_2 listItemBackground, @NotNull a_2 bottomSheet, @NotNull a_2 extra, @NotNull a_2 extra2) {
        return new ColorSchemeImpl(primary, hoveredPrimary, pressedPrimary, onPrimary, onPrimaryVariant, primaryVariant, hoveredPrimaryVariant, pressedPrimaryVariant, secondary, onSecondary, onSecondaryVariant, secondaryVariant, containerPrimary, containerSecondary, containerSecondaryVariant, onContainerPrimary, onContainerPrimaryVariant, onContainerSecondary, greenDark, redDark, divider, dropShadow, background, listItemBackground, bottomSheet, extra, extra2);
    }
}
