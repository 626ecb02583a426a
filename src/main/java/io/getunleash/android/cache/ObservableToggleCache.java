/*
 * Toggle cache that also exposes a Flow of UnleashState and accepts another such Flow through
 * subscribeTo.
 */
package io.getunleash.android.cache;

import io.getunleash.android.data.UnleashState;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface ObservableToggleCache extends ToggleCache {
    @NotNull
    Flow<UnleashState> getUpdatesFlow();

    void subscribeTo(@NotNull Flow<UnleashState> flow);
}
