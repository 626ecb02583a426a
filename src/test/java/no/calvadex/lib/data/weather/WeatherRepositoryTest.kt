/*
 * Checks that WeatherRepository, reading through StopGraphQlRepository from a locally started
 * backend, gives Sunny, zero degrees and empty text for a point where the backend has no weather.
 */
package no.calvadex.lib.data.weather

import appbackend.AppBackendStandIn
import geo.stops.StopGraphQlRepository
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import org.junit.Assert.assertEquals
import org.junit.Test

class WeatherRepositoryTest {
    @Test
    fun aPointWithoutWeatherGivesSunnyAtZeroDegreesWithoutText() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val repository = WeatherRepository(StopGraphQlRepository(StandInGraphqlClient(backend.port)))
        assertEquals(Outcome.Success(Weather(WeatherCondition.Sunny, 0, "")), repository.getWeather(GeoPoint(59.9, 10.7)))
        backend.stop()
    }
}
