package app.fetch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * Abstraction for loading {@link PublicEvent} models.
 */
public interface Loader {

    /**
     * Loads a single event.
     */
    @Nullable
    Object loadData(@NotNull Continuation<? super PublicEvent> $completion);
}
