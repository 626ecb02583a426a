/*
 * Declares one suspending call, seen from Java with a trailing Continuation, that fetches
 * transport mode details wrapped in ApiResponse.
 */
package app.favorites.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.api.models.ApiResponse;

import app.graphql.TransportModeDetailsQuery;

public interface TransitApi {
    @NotNull
    Object transportModeDetails(@NotNull Continuation<? super ApiResponse<TransportModeDetailsQuery.Data>> continuation);
}
