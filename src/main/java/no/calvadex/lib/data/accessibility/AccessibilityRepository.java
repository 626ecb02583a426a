/*
 * Declares two suspending reads that each resolve to an Outcome wrapping a list. The first returns
 * accessibility options for one quay id plus a list of strings. The second returns the
 * accessibility preferences as QuayAccessibilityFilterValues.
 */
package no.calvadex.lib.data.accessibility;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.accessibility.model.QuayAccessibilityFilterValues;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import options.AccessibilityOption;

public interface AccessibilityRepository {

    @Nullable
    Object fetchAccessibilityOptions(@NotNull String quayId, @NotNull List<String> list, @NotNull Continuation<? super Outcome<? extends List<AccessibilityOption>>> continuation);

    @Nullable
    Object getAccessibilityPreferences(@NotNull Continuation<? super Outcome<? extends List<QuayAccessibilityFilterValues>>> continuation);
}
