package no.calvadex.app.feature.peltalin.sheet2.component;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.navigation.X_2;

import org.jetbrains.annotations.NotNull;

public final class SheetNavigatorLocals {
    /**
     * Reading this local without a provider above it calls missingNavigator and throws
     * IllegalStateException, so every reader must sit inside a provider.
     */
    @NotNull
    private static final ProvidableCompositionLocal<X_2> localSheetNavigator = CompositionLocalKt.compositionLocalOf$default(null, () -> missingNavigator(), 1, null);

    // Default factory: a navigator must always be provided
    private static final X_2 missingNavigator() {
        throw new IllegalStateException("No SheetNavigator available");
    }

    @NotNull
    public static final ProvidableCompositionLocal<X_2> getLocalSheetNavigator() {
        return localSheetNavigator;
    }
}
