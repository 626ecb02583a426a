/*
 * Checks that capacity feedback with an OVERCAPACITY choice is logged under the event "Capacity:
 * gave feedback". The userImpression value must be the single joined string
 * STANDING_ROOM_ONLY,OVERCAPACITY, and source and line must come from the params.
 */
package app.feature.flows

import java.lang.reflect.Proxy
import java.time.LocalDateTime
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.VehicleStatus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TravelAnalyticsTest {
    @Test
    fun `standing room and overcapacity feedback are reported as one value`() {
        val events = mutableMapOf<String, JSONObject>()
        // A dynamic proxy implements AnalyticsClient. Each transformEvent call is recorded by
        // event name, together with the result of applying its transform to an empty JSONObject.
        // Every call returns null.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsClient::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "transformEvent") events[args[0] as String] = (args[1] as (JSONObject) -> JSONObject)(JSONObject())
            null
        } as AnalyticsClient
        val params = CapacityFeedbackParams(
            JourneyType.Trip, CapacityStatus.FEW_SEATS_AVAILABLE, VehicleStatus.OK, null, "31", "Stop", "sj-1", "2026-12-17",
        )

        // The pair of capacity values is reported as one joined value inside a single event.
        client.logCapacityFeedbackGiven(params, CapacityStatus.OVERCAPACITY, LocalDateTime.now())

        val event = events.getValue("Capacity: gave feedback")
        assertEquals("STANDING_ROOM_ONLY,OVERCAPACITY", event.getString("userImpression"))
        assertEquals("trip", event.getString("source"))
        assertEquals("31", event.getString("line"))
    }
}
