/*
 * Counting contract: count takes a toggle name and enabled flag and returns a boolean, and
 * countVariant takes a name and Variant and returns a Variant.
 */
package io.getunleash.android.metrics;

import io.getunleash.android.data.Variant;

import org.jetbrains.annotations.NotNull;

public interface MetricsCollector {
    boolean count(@NotNull String toggleName, boolean enabled);

    @NotNull
    Variant countVariant(@NotNull String toggleName, @NotNull Variant variant);
}
