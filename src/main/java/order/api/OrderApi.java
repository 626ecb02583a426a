/*
 * Two Kotlin suspend calls returning ApiResponse wrappers. fetchOrderOptions takes no input and
 * yields GetZonesQuery data, while submitOrder takes two strings and an optional string list and
 * yields ZonesBetweenQuery data.
 */
package order.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.api.models.ApiResponse;

import app.graphql.GetZonesQuery;
import app.graphql.ZonesBetweenQuery;

public interface OrderApi {
    @NotNull
    Object fetchOrderOptions(@NotNull Continuation<? super ApiResponse<GetZonesQuery.Data>> continuation);

    @NotNull
    Object submitOrder(@NotNull String first, @NotNull String second, @Nullable List<String> list, @NotNull Continuation<? super ApiResponse<ZonesBetweenQuery.Data>> continuation);
}
