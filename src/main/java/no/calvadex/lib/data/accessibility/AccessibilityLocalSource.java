/*
 * Declares local handling of accessibility options: cacheOptions and getOption work synchronously
 * on OptionItem values, while saveOptions suspends and takes whole option groups.
 */
package no.calvadex.lib.data.accessibility;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AccessibilityLocalSource {
    void cacheOptions(@NotNull List<AccessibilityItems.OptionItem> list);

    @Nullable
    AccessibilityItems.OptionItem getOption(@NotNull String optionId);

    @Nullable
    Object saveOptions(@NotNull List<AccessibilityOptionGroup> list, @NotNull Continuation<? super Unit> continuation);
}
