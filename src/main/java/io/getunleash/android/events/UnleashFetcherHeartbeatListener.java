/*
 * Listener for a HeartbeatEvent error plus two toggle notifications that take no arguments.
 */
package io.getunleash.android.events;

import org.jetbrains.annotations.NotNull;

public interface UnleashFetcherHeartbeatListener extends UnleashListener {
    void onError(@NotNull HeartbeatEvent heartbeatEvent);

    void togglesChecked();

    void togglesUpdated();
}
