/*
 * Offers the same count and countVariant pair as MetricsCollector, plus isEmpty to ask whether the
 * bucket holds anything.
 */
package io.getunleash.android.metrics;

import io.getunleash.android.data.Variant;

import org.jetbrains.annotations.NotNull;

public interface UnleashMetricsBucket {
    boolean count(@NotNull String toggleName, boolean enabled);

    @NotNull
    Variant countVariant(@NotNull String toggleName, @NotNull Variant variant);

    boolean isEmpty();
}
