/*
 * Listener with a single callback that receives an ImpressionEvent.
 */
package io.getunleash.android.events;

import io.getunleash.android.data.ImpressionEvent;

import org.jetbrains.annotations.NotNull;

public interface UnleashImpressionEventListener extends UnleashListener {
    void onImpression(@NotNull ImpressionEvent impressionEvent);
}
