/*
 * Supplies notification text asynchronously through a Kotlin coroutine Continuation.
 */
package no.calvadex.app.feature.notification;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface NotificationTextProvider {
    /**
     * The text arrives as a String through $completion.
     */
    @Nullable
    Object fetchText(@NotNull Continuation<? super String> $completion);
}
