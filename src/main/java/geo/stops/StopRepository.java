/*
 * Lookup by a latitude and longitude pair that, as a Kotlin suspend function, resumes with an
 * ApiResponse wrapping WeatherQuery data.
 */
package geo.stops;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.api.models.ApiResponse;

import app.graphql.WeatherQuery;

public interface StopRepository {
    @NotNull
    Object findNearbyStops(double latitude, double longitude, @NotNull Continuation<? super ApiResponse<WeatherQuery.Data>> continuation);
}
