/*
 * Fetches the weather forecast for one geographic point as a suspending call, delivering success
 * or failure as an Outcome.
 */
package no.calvadex.lib.data.weather;

import app.geo.GeoPoint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

public interface WeatherRepository {
    @Nullable
    Object getWeatherForecast(@NotNull GeoPoint location, @NotNull Continuation<? super Outcome<Weather>> continuation);
}
