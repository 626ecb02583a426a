/*
 * Declares one fetch operation in Kotlin continuation-passing form, where the caller supplies a
 * Continuation that receives an ApiResponse of points-of-interest query data.
 */
package data.fetch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.api.models.ApiResponse;

import app.graphql.PointsOfInterestQuery;

public interface DataFetcher {
    /**
     * Fetch POIs resource.
     */
    @Nullable
    Object fetch(
            @NotNull Continuation<? super ApiResponse<PointsOfInterestQuery.Data>> continuation
    );
}
