package app.remote;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.api.models.ApiResponse;

import app.graphql.QuayAccessibilityFilterValuesQuery;
import app.graphql.QuayAccessibilityQuery;

/**
 * Remote API surface for accessibility data.
 */
public interface RemoteDataSource {

    /**
     * Loads filter values for accessibility data.
     */
    @Nullable
    Object loadInfo(@NotNull Continuation<? super ApiResponse<QuayAccessibilityFilterValuesQuery.Data>> $completion);

    /**
     * Submits an accessibility query for a specific quay id.
     */
    @Nullable
    Object submitRequest(
            @NotNull String quayId,
            @NotNull List<String> filter,
            @NotNull Continuation<? super ApiResponse<QuayAccessibilityQuery.Data>> $completion
    );
}
