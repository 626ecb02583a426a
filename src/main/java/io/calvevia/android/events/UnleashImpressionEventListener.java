package io.calvevia.android.events;

import io.calvevia.android.data.ImpressionEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Receives one ImpressionEvent per call; it adds nothing else to UnleashListener.
 */
public interface UnleashImpressionEventListener extends UnleashListener {
    void onImpression(@NotNull ImpressionEvent impressionEvent);
}
