/*
 * Declares a remote source with two Kotlin suspend-style fetches, each yielding an Outcome of a
 * product model through a continuation.
 */
package app.remote2;

import org.jetbrains.annotations.NotNull;


import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import productfilter.model.Products;

public interface RemoteSource {
    /**
     * The Object result is the value itself or Kotlin's suspension marker, with the value then
     * arriving through the continuation.
     */
    @NotNull Object fetchFirst(@NotNull Continuation<? super Outcome<Products.Category>> $completion);
    @NotNull Object fetchSecond(@NotNull Continuation<? super Outcome<Products.Basic>> $completion);
}
