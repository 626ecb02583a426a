package app.remote2;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import productfilter.model.Products;

/**
 * Kotlin suspend functions; each returns its result or the coroutine-suspended marker.
 */
public interface RemoteSource {
    @Nullable Object fetchFirst(@NotNull Continuation<? super Outcome<Products.Category>> $completion);
    @Nullable Object fetchSecond(@NotNull Continuation<? super Outcome<Products.Basic>> $completion);
}
