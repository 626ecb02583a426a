/*
 * Declares storage of a single string: storeValue and clearStorage suspend through a Continuation,
 * while getStoredValue and hasStoredValue answer synchronously.
 */
package no.calvadex.lib.api.service.storage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StorageService {
    @Nullable
    Object clearStorage(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    String getStoredValue();

    boolean hasStoredValue();

    @Nullable
    Object storeValue(@NotNull String id, @NotNull Continuation<? super Unit> continuation);
}
