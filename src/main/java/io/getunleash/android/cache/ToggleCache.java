/*
 * Cache of toggles keyed by name: get may return null, read returns the whole name-to-toggle map,
 * and write takes a full UnleashState.
 */
package io.getunleash.android.cache;

import io.getunleash.android.data.Toggle;
import io.getunleash.android.data.UnleashState;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ToggleCache {
    @Nullable
    Toggle get(@NotNull String toggleName);

    @NotNull
    Map<String, Toggle> read();

    void write(@NotNull UnleashState unleashState);
}
