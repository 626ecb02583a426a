package no.calvadex.lib.data.weather

import location2.GeoPoint
import no.calvadex.lib.data.common.Outcome

/** The weather at a point. */
interface IWeatherRepository {
    suspend fun getWeather(point: GeoPoint): Outcome<Weather>
}
