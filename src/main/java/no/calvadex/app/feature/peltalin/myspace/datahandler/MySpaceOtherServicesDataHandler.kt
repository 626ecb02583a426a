/*
 * Builds the "other services" section from two independent channel flows: a demand-responsive
 * transport tile, shown when the last known location lies inside a service area, and a mobility
 * tile for signed-in users when its flag is on. Each flow emits a nullable list, where null means
 * no tile. combine merges their latest values and prepends a section header only when at least one
 * tile exists. The transport flow emits once and ends, while the mobility flow re-emits on every
 * badge change, so the merged list updates with the badge.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import com.mapbox.geojson.Point
import com.mapbox.turf.TurfJoins
import app.departure.MySpaceItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import app.fentetix.isMobilityCallToActionEnabled
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.newbadge.NewFeatureBadgeUseCase
import no.calvadex.app.feature.travel.drt.DrtFeatureFlags
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.newfeature.NewFeatureType

class MySpaceOtherServicesDataHandler(
    private val drtDataSource: DrtRepository,
    private val locationManager: AppLocationManager,
    private val featureFlagClient: FeatureFlagRepository,
    private val userContext: LoginStateProvider,
    private val newFeatureBadgeUseCase: NewFeatureBadgeUseCase,
    private val resourceProvider: ResourceProvider,
) : MySpaceDataSource {
    /**
     * Combines a demand-responsive transport tile and a fentetix tile into one list, or an
     * empty list when neither applies.
     */
    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun getData(): Flow<List<MySpaceItem>> {
        val drtServiceAreaFlow =
            channelFlow<List<MySpaceItem.DemandResponsiveTransportInformation>?> {
                // Emits null and stops early when the service area cannot be looked up
                if (!(locationManager.hasLocationPermission() && locationManager.isGpsEnabled())) {
                    send(null)
                    return@channelFlow
                }

                // Checked only after location access is confirmed, so a user without permission
                // never reaches the flag lookup or the network call.
                if (!DrtFeatureFlags.isDrtEnabled(featureFlagClient)) {
                    send(null)
                    return@channelFlow
                }

                // A failed bookings lookup emits null and ends this flow, since combine
                // emits nothing until both flows have emitted at least once.
                val areas =
                    drtDataSource
                        .getBookings()
                        .getOrNull() ?: run {
                        send(null)
                        return@channelFlow
                    }

                // A null last location still emits null rather than skipping, so combine is never
                // left waiting on this flow.
                val userLocation = locationManager.lastLocation

                if (userLocation != null) {
                    // find keeps the first service area whose polygon contains the point. GeoJSON
                    // points take longitude before latitude, so swapping the arguments would test
                    // the wrong place.
                    areas.serviceAreas.find {
                        TurfJoins.inside(
                            Point.fromLngLat(userLocation.longitude, userLocation.latitude),
                            it.area,
                        )
                    }?.let {
                        send(listOf(MySpaceItem.DemandResponsiveTransportInformation(it)))
                    } ?: send(null)
                } else {
                    send(null)
                }
            }

        val mobilityOptionsFlow =
            channelFlow<List<MySpaceItem.FentetixOptions>?> {
                // The else branch emits a single null so combine can still produce output when
                // this tile does not apply.
                if (userContext.isAuthenticated() && featureFlagClient.isMobilityCallToActionEnabled()) {
                    val isNewBadgeVisible =
                        newFeatureBadgeUseCase.isNewBadgeVisibleFlow(NewFeatureType.BoltLaunchInMySpace)
                    // collect suspends here for as long as the badge flow runs. Each visibility
                    // value becomes a fresh one-item list, which makes combine rebuild the whole
                    // section.
                    isNewBadgeVisible.collect { value ->
                        send(
                            listOf(
                                MySpaceItem.FentetixOptions(
                                    showNewTag = value,
                                ),
                            ),
                        )
                    }
                } else {
                    send(null)
                }
            }

        // combine emits nothing until both flows have emitted once, then recomputes from the
        // latest pair whenever either side emits.
        return drtServiceAreaFlow.combine(mobilityOptionsFlow) { drtItems, mobilityItems ->
            val list = mutableListOf<MySpaceItem>()
            drtItems?.let { list.addAll(it) }
            mobilityItems?.let { list.addAll(it) }
            // Example: a null transport item and one mobility item give [header, mobility], while
            // two nulls give an empty list with no header.
            if (list.isNotEmpty()) {
                list.add(
                    0,
                    MySpaceItem.SectionHeader(
                        text = resourceProvider.getString(R.string.my_space_other_services_header),
                        priority = MySpaceItem.Placement.LAST,
                    ),
                )
            }
            list.toList()
        }
    }
}
