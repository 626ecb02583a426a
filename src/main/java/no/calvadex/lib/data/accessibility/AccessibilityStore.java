/*
 * Declares a preferences store whose list is exposed as a StateFlow, so readers always see some
 * current value. loadPreferences and savePreferences suspend through a Continuation, while
 * isLoaded answers at once.
 */
package no.calvadex.lib.data.accessibility;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface AccessibilityStore {
    @Nullable
    Object loadPreferences(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    StateFlow<List<AccessibilityFilterItem>> getPreferencesFlow();

    boolean isLoaded();

    @Nullable
    Object savePreferences(@NotNull List<AccessibilityFilterItem> list, @NotNull Continuation<? super Unit> continuation);
}
