/*
 * Produces at most one public-event tile. The event is loaded once and is shown only when its
 * location is less than 10 km from the device. When there is no event, no usable location or the
 * event is out of range, the flow emits null, and an analytics event is logged only when the tile
 * is actually sent.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import app.departure.MySpaceItem
import app.fetch.Loader
import location2.GeoPoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.core.analytics.AnalyticsClient
import app.publicevent.logDrawerTileDisplayed

class MySpacePublicEventDataHandler(
    private val appLocationManager: AppLocationManager,
    private val publicEventDataSource: Loader,
    private val analyticsClient: AnalyticsClient,
) : MySpaceDataSource {
    /**
     * Measured in meters and compared with strict less-than, so an event exactly 10000 m away is
     * excluded.
     */
    private val maxDistanceMeters = 10000

    private fun GeoPoint.isWithinRange(): Boolean {
        val distanceToCurrentLocation =
            appLocationManager
                .distanceTo(this)
        // A null distance counts as out of range, so the tile is hidden.
        return distanceToCurrentLocation != null && distanceToCurrentLocation < maxDistanceMeters
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun getData(): Flow<List<MySpaceItem>?> =
        channelFlow {
            val publicEvent = publicEventDataSource.loadData()
            if (publicEvent == null) {
                send(null)
                return@channelFlow
            }
            val eventLocation =
                publicEvent.line?.start?.location ?: publicEvent.area?.tooltip?.location
            if (eventLocation != null && eventLocation.isWithinRange()) {
                analyticsClient.logDrawerTileDisplayed(publicEvent.type)
                send(listOf(MySpaceItem.MySpacePublicEvent(event = publicEvent)))
            } else {
                send(null)
            }
        }
}
