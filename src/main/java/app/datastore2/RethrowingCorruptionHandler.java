/*
 * A DataStore corruption handler that never recovers: it throws any CorruptionException it
 * receives back to the reader.
 */
package app.datastore2;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public final class RethrowingCorruptionHandler<T> implements CorruptionHandler<T> {
    @Override
    @Nullable
    public Object handleCorruption(@NotNull CorruptionException exception, @NotNull Continuation<? super T> continuation) {
        // rethrow always throws, so the outer throw only gives the compiler a path with no return
        // value.
        throw RethrowingCorruptionHandler.<RuntimeException>rethrow(exception);
    }

    // The Kotlin interface declares no checked exceptions, so the checked exception is rethrown unchecked.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable exception) throws E {
        throw (E) exception;
    }
}
