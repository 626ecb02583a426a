/*
 * Computes one timeout once, when the class loads, and exposes it only through getTimeout.
 */
package no.calvadex.app.component.map2.evehicle;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

public final class EvehicleTimeouts {
    /**
     * In milliseconds, as coroutine delays take it.
     */
    private static final long timeout;

    static {
        Duration.Companion companion = Duration.Companion;
        // SECONDS becomes TimeUnit.SECONDS, so toMillis(7) yields 7000.
        timeout = DurationUnitKt.toTimeUnit(DurationUnit.SECONDS).toMillis(7);
    }

    public static final long getTimeout() {
        return timeout;
    }
}
