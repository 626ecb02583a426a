/*
 * Builds a concrete ColorScheme from twenty-seven a_2 values. They are handed to the superclass
 * constructor in the same order, with a null final argument added. In the shown code, ColorSchemes
 * creates its instances.
 */
package app.widget.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.glance.unit.a_2;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ColorSchemeImpl extends ColorScheme {
    public static final int $stable = 0;

    /**
     * The superclass takes these arguments by position. Swapping two parameters, all of type a_2,
     * still compiles, but it changes which color fills which role.
     */
    public ColorSchemeImpl(@NotNull a_2 primary, @NotNull a_2 hoveredPrimary, @NotNull a_2 pressedPrimary, @NotNull a_2 onPrimary, @NotNull a_2 onPrimaryVariant, @NotNull a_2 primaryVariant, @NotNull a_2 hoveredPrimaryVariant, @NotNull a_2 pressedPrimaryVariant, @NotNull a_2 secondary, @NotNull a_2 onSecondary, @NotNull a_2 onSecondaryVariant, @NotNull a_2 secondaryVariant, @NotNull a_2 containerPrimary, @NotNull a_2 containerSecondary, @NotNull a_2 containerSecondaryVariant, @NotNull a_2 onContainerPrimary, @NotNull a_2 onContainerPrimaryVariant, @NotNull a_2 onContainerSecondary, @NotNull a_2 greenDark, @NotNull a_2 redDark, @NotNull a_2 divider, @NotNull a_2 dropShadow, @NotNull a_2 background, @NotNull a_2 listItemBackground, @NotNull a_2 bottomSheet, @NotNull a_2 extra, @NotNull a_2 extra2) {
        // The trailing null fills the superclass's twenty-eighth parameter, so callers cannot
        // supply that value.
        super(primary, hoveredPrimary, pressedPrimary, onPrimary, onPrimaryVariant, primaryVariant, hoveredPrimaryVariant, pressedPrimaryVariant, secondary, onSecondary, onSecondaryVariant, secondaryVariant, containerPrimary, containerSecondary, containerSecondaryVariant, onContainerPrimary, onContainerPrimaryVariant, onContainerSecondary, greenDark, redDark, divider, dropShadow, background, listItemBackground, bottomSheet, extra, extra2, null);
    }
}
