/*
 * Exposes a composition local that carries a NavController for sheet navigation. Only content
 * under a provider that sets a controller can read it.
 */
package no.calvadex.app.feature.peltalin.sheet2.component;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NavController;

import org.jetbrains.annotations.NotNull;

public final class SheetNavigatorLocals {
    /**
     * With structural equality, providing a controller that equals the current one does not
     * invalidate readers.
     */
    @NotNull
    private static final ProvidableCompositionLocal<NavController> localSheetNavigator = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> missingNavigator());

    // Default factory: a navigator must always be provided
    private static final NavController missingNavigator() {
        // Reached only when the local is read with no provided value, so the read fails at once
        // instead of returning null.
        throw new IllegalStateException("No SheetNavigator available");
    }

    @NotNull
    public static final ProvidableCompositionLocal<NavController> getLocalSheetNavigator() {
        return localSheetNavigator;
    }
}
