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
        // Seeded from the current time so each process start gives a different sequence.
        random = RandomKt.Random(System.nanoTime());
    }
}
