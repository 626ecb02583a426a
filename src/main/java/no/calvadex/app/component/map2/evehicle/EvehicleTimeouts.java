package no.calvadex.app.component.map2.evehicle;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class EvehicleTimeouts {
    /**
     * Stored as a raw long because a Kotlin Duration is kept in that form on the JVM; read it back
     * as a Duration, not as milliseconds.
     */
    private static final long timeout;

    static {
        Duration.Companion companion = Duration.Companion;
        // Seven seconds, fixed once when the class loads.
        timeout = DurationKt.toDuration(7, DurationUnit.SECONDS);
    }

    public static final long getTimeout() {
        return timeout;
    }
}
