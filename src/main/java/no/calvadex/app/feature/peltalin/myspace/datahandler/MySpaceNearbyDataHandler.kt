/*
 * Builds a MySpaceItem section of nearby places as an endless flow that runs one pass every ten
 * seconds. Each pass checks location access, the pause flag and the last known position, then
 * emits null, a cached list or a freshly fetched one. Stop places come from the place repository.
 * City-bike stations come from the bike-station source, limited to vendors picked in the mobility
 * filters. Both are turned into display items with distance labels, merged by distance and cached
 * with the fetch time and position until isStaleLocation reports the user has moved on.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import app.pelbetec.PelbeTecStation
import app.departure.MySpaceItem
import app.result.LoadResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.distanceInMeters
import no.calvadex.app.common.extensions.formatDistance
import no.calvadex.app.common.extensions.formatModesLabel
import no.calvadex.app.common.extensions.toHexString
import location2.GeoPoint
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.view.NearbyStopItem
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.place.PlaceRepository
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.extension.capitalize
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import travel.model.ThemeColor
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * The fields below belong to the instance, so every collector of getData reads and overwrites the
 * same cache and flags.
 */
class MySpaceNearbyDataHandler(
    private val resourceProvider: ResourceProvider,
    private val appLocationManager: AppLocationManager,
    private val pelbeTecDataSource: PelbetecDataSource,
    private val placeDataSource: PlaceRepository,
    private val clock: Clock2,
    private val userPreferences: UserPrefs,
    private val mobilityFilterDataSource: MobilityFilterRepository,
) : MySpaceDataSource {
    /**
     * Merged list from the last fetch, or null before any fetch; an empty list is treated like
     * null and forces a new fetch on every pass.
     */
    private var nearbyStops: List<NearbyStopItem>? = null
    private var lastUpdateTime: Long = 0
    /**
     * Set together with nearbyStops, so before the first fetch it is null and the cache is null
     * too.
     */
    private var lastPosition: GeoPoint? = null
    private var paused = false
    /**
     * Cleared after the first pass that has location access, so the placeholder appears once per
     * instance, not once per collection.
     */
    private var initialLoad = true

    override fun getData(): Flow<List<MySpaceItem>?> {
        return flow {
            while (true) {
                // Checked at the start of every pass, so pausing or losing permission shows up
                // within one ten-second delay; repeated nulls are dropped by distinctUntilChanged.
                if (!appLocationManager.isGpsEnabled() || !appLocationManager.hasLocationPermission() || paused) {
                    emit(null)
                } else {
                    if (initialLoad) {
                        val items = mutableListOf<MySpaceItem>()
                        items.add(MySpaceItem.SectionHeader(resourceProvider.getString(AppResources.StringIds.nearbyStopsHeader)))
                        // Two empty results hold the section's place until the first fetch; this
                        // is emitted even if the position turns out to be null just after.
                        items.add(MySpaceItem.NearbyPlaces(listOf(LoadResult.Empty, LoadResult.Empty)))
                        emit(items)
                        initialLoad = false
                    }

                    val userPosition = appLocationManager.lastLocation
                    if (userPosition == null) {
                        emit(null)
                    } else {
                        val now = clock.epochSeconds
                        val lastNearbyStops = nearbyStops

                        // Reuse existing data unless enough time has passed and the user has moved since the last fetch
                        if (!lastNearbyStops.isNullOrEmpty() && !isStaleLocation(now, userPosition)) {
                            emit(
                                listOf(
                                    MySpaceItem.SectionHeader(resourceProvider.getString(AppResources.StringIds.nearbyStopsHeader)),
                                    MySpaceItem.NearbyPlaces(lastNearbyStops.map { LoadResult.Done(it) }),
                                ),
                            )
                        } else {
                            // combine waits until both flows have emitted, then emits again
                            // whenever either emits, for example when bike filters change; the
                            // while loop resumes only after this collection completes.
                            combine(
                                getNearbyStops(userPosition),
                                bikeStopsFlow(userPosition),
                            ) { stops, bikes ->
                                val sortedStops = (stops + bikes).sortedBy { it.distanceFromCurrentLocation }
                                // The cache is written on each combined emission and stamped with
                                // now, the time read before the fetch started.
                                nearbyStops = sortedStops
                                lastUpdateTime = now
                                lastPosition = userPosition
                                listOf(
                                    MySpaceItem.SectionHeader(resourceProvider.getString(AppResources.StringIds.nearbyStopsHeader)),
                                    MySpaceItem.NearbyPlaces(sortedStops.map { LoadResult.Done(it) }),
                                )
                            }.collect { emit(it) }
                        }
                    }
                }
                // Ten seconds between passes, counted from the end of the previous pass, including
                // any time spent collecting a fetch.
                delay(10_000)
            }
        }.distinctUntilChanged()
    }

    /**
     * Only sets the flag; a fetch already being collected runs on, and the next pass emits null.
     */
    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    private fun bikeStopsFlow(position: GeoPoint): Flow<List<NearbyStopItem>> {
        // City bikes are shown when any filter has them selected, from the selected bike vendors within 1000 m.
        val bikeFilters = mobilityFilterDataSource.getFilters().map { filters -> filters.filter { it.selected && it.rentalProductType == RentalProductType.Bicycle }.map { it.vendor } }
        // Each new filter list starts a new station request within 1000, so a filter change
        // refreshes bikes inside the running combine.
        return bikeFilters.map { bikeVendors ->
            if (bikeVendors.isNotEmpty()) pelbeTecDataSource.getNearbyStations(position, 1000, bikeVendors).toBikeItems() else emptyList()
        }
    }

    private fun getNearbyStops(position: GeoPoint): Flow<List<NearbyStopItem>> {
        // A cold flow that requests places once per collection, so every fetch pass queries the
        // repository again.
        return flow {
            val places = placeDataSource.getNearbyPlaces(position).toPlaceItems()
            emit(places)
        }
    }

    private fun Outcome<List<PelbeTecStation>>.toBikeItems(): List<NearbyStopItem> {
        return when (this) {
            is Outcome.Success -> {
                // Stations with no bikes available are dropped before any labels are built.
                val bikeStations =
                    data.filter { it.bikesAvailable > 0 }.map { station ->
                        val name = station.name.capitalize()
                        // Measured by appLocationManager rather than from the position passed to
                        // the fetch; a null result leads to empty labels below.
                        val distance = appLocationManager.distanceTo(station.location)
                        // The same hex value fills both parts of each ThemeColor.
                        val iconColor = toHexString(resourceProvider.getDimen(AppResources.ResourceIdsGroupThree.bicycleIcon))
                        val backgroundColor = toHexString(resourceProvider.getDimen(AppResources.ResourceIdsGroupThree.bicycleBackground))
                        val availableTransportModes =
                            listOf(TransportModeDetails(TransportMode.Bicycle, ThemeColor(iconColor, iconColor), ThemeColor(backgroundColor, backgroundColor)))
                        // The flag asks for the kilometre form above 1000, e.g. 2500 gives a km
                        // label and 450 a metre label; a null distance gives an empty string.
                        val distanceLabel =
                            distance?.formatDistance(resourceProvider, distance > 1000)
                                .orEmpty()
                        // Accessible text replaces the unit with a plural string: 2500 gives count
                        // 2 for "km", while 450 gives count 450 and every "m" in the label is
                        // replaced.
                        val rulerDistanceLabel =
                            if (distance == null) {
                                ""
                            } else if (distance > 1000) {
                                distanceLabel.replace("km", resourceProvider.getPluralString(AppResources.ColorIds.kilometers, (distance / 1000).toInt()))
                            } else {
                                distanceLabel.replace("m", resourceProvider.getPluralString(AppResources.ColorIds.meters, distance.toInt()))
                            }
                        val transportModeLabel =
                            resourceProvider.formatString(
                                AppResources.StringIds.transportModesLabel,
                                availableTransportModes.formatModesLabel(resourceProvider),
                            )
                        val place =
                            PlaceDetails.PelbeTecStation(
                                place = Place(station.id, station.name, station.location),
                                transportModesDetails = availableTransportModes,
                                availableBikes = station.bikesAvailable,
                                vendor = station.vendor,
                                capacity = station.capacity,
                                docksAvailable = station.docksAvailable,
                                deepLinkUrl = station.deepLinkUrl,
                                unlockPrice = station.unlockPrice,
                                overtimePrice = station.overtimePrice,
                                overtimeAfterMinutes = station.overtimeAfterMinutes,
                                overtimeChargeInterval = station.overtimeChargeInterval,
                                maxRentalTime = station.maxRentalTime,
                            )
                        NearbyStopItem(
                            stopPlace = place,
                            title = name,
                            subtitle = distanceLabel,
                            subtitleContentDescription = rulerDistanceLabel,
                            stopPlaceContentDescription = transportModeLabel,
                            distanceFromCurrentLocation = distance,
                        )
                    }
                // Only the single nearest station with bikes is returned; an Error outcome yields
                // no bike items at all.
                return bikeStations.sortedBy { it.distanceFromCurrentLocation }.take(1)
            }
            is Outcome.Error -> emptyList()
        }
    }

    @Suppress("MagicNumber")
    private fun Outcome<List<PlaceDetails>>.toPlaceItems(): List<NearbyStopItem> {
        return when (this) {
            is Outcome.Success -> {
                val places =
                    data.map { stopPlace ->
                        val name = stopPlace.place.name.capitalize()
                        val distance = appLocationManager.distanceTo(stopPlace.place.location)
                        // Sorting by transportMode keeps the order of modes in the label the same
                        // between fetches.
                        val modesDetails = stopPlace.transportModesDetails.sortedBy { it.transportMode }
                        val distanceLabel =
                            distance?.formatDistance(resourceProvider, distance > 1000)
                                .orEmpty()
                        val rulerDistanceLabel =
                            if (distance == null) {
                                ""
                            } else if (distance > 1000) {
                                distanceLabel.replace("km", resourceProvider.getPluralString(AppResources.ColorIds.kilometers, (distance / 1000).toInt()))
                            } else {
                                distanceLabel.replace("m", resourceProvider.getPluralString(AppResources.ColorIds.meters, distance.toInt()))
                            }
                        val transportModeLabel =
                            resourceProvider.formatString(
                                AppResources.StringIds.transportModesLabel,
                                modesDetails.formatModesLabel(resourceProvider),
                            )

                        NearbyStopItem(
                            stopPlace = stopPlace as PlaceDetails.StopPlace,
                            title = name,
                            subtitle = distanceLabel,
                            subtitleContentDescription = rulerDistanceLabel,
                            stopPlaceContentDescription = transportModeLabel,
                            distanceFromCurrentLocation = distance,
                        )
                    }

                // Taking seven before filtering means fewer than seven may remain: places at 200,
                // 500, 900, 1100 … keep only the first three, and null distances, sorted first,
                // use up slots and are then removed.
                places
                    .sortedBy { it.distanceFromCurrentLocation }
                    .take(7)
                    .filter { item -> item.distanceFromCurrentLocation != null && item.distanceFromCurrentLocation < 1000 }
            }
            is Outcome.Error -> emptyList()
        }
    }

    /**
     * Stale only when both limits are passed: with the last fetch at 1000, now at 1045 and 60 m
     * moved, a new fetch runs; 30 m moved, or now at 1030, reuses the cache.
     */
    private fun isStaleLocation(now: Long, position: GeoPoint): Boolean {
        // Compares against the raw epoch seconds: more than 40 units since the last fetch.
        // lastUpdateTime starts at 0.
        val is15SecondsPassed = now - lastUpdateTime > 40
        // With no earlier position this is false, so staleness cannot be reported until a fetch
        // has run.
        val is10MetersMoved = lastPosition?.let { it.distanceInMeters(position) > 50 } == true

        return is15SecondsPassed && is10MetersMoved
    }
}
