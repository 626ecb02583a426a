/*
 * Supplies My Space items for a demand-responsive transport trip. For a signed-in user it fetches
 * the active trip once, sends its mapped items, and then keeps sending re-mapped items as updates
 * for that trip arrive. Signed-out users get a single null.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import app.departure.MySpaceItem
import no.calvadex.app.feature.travel.drt.logActiveTripViewed
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.drt.DrtRepository

class MySpaceDemandResponsiveTransportDataHandler(
    private val drtDataSource: DrtRepository,
    private val userContext: LoginStateProvider,
    private val analyticsClient: AnalyticsClient,
) : MySpaceDataSource {
    override fun getData(): Flow<List<MySpaceItem>?> = channelFlow {
        if (userContext.isAuthenticated()) {
            launch {
                // A failed fetch becomes null, so the mapped result of a null trip is still sent
                // and no update stream is started.
                val activeTrip = drtDataSource.getActiveTrip().getOrNull()
                send(DrtMySpaceMapperKt.drtItemsOf(activeTrip))
                if (activeTrip != null) {
                    analyticsClient.logActiveTripViewed()
                    drtDataSource
                        .observeTrips(activeTrip.id)
                        .collect { tripUpdateInfo ->
                            val newDomainTrip = activeTrip.applyUpdate(tripUpdateInfo)
                            // Each update is applied to activeTrip, the trip fetched once above.
                            send(DrtMySpaceMapperKt.drtItemsOf(newDomainTrip))
                        }
                }
            }
        } else {
            // The flow then completes after this one value.
            send(null)
        }
    }
}
