package no.calvadex.app.feature.notification.receiver;

import org.jetbrains.annotations.NotNull;

import kotlin.random.Random;
import kotlin.random.RandomKt;

public final class NotificationRandom {
    private final static @NotNull Random random;

    public final static @NotNull Random getRandom() {
        return random;
    }

    static {
        // The fixed seed Integer.MAX_VALUE gives the same sequence after every process start.
        random = RandomKt.Random(Integer.MAX_VALUE);
    }
}
