/*
 * Builds the nearby-place chips for search. getNearby fetches places around a position, then
 * measures each place's distance either from the device location or from that position. It turns
 * each place into a chip with a formatted distance and a screen-reader description. Places without
 * a distance are dropped, and the rest are sorted nearest first, cut to seven and kept only if
 * under 1000 metres. A repository error yields an empty list.
 */
package no.calvadex.app.feature.search

import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.distanceInMeters
import no.calvadex.app.common.extensions.formatDistance
import no.calvadex.app.common.extensions.formatModesLabel
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.feature.search.results.list.SearchResultListItem.NearbyResultHorizontalListItemChip
import location2.GeoPoint
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.place.PlaceRepository
import org.koin.core.annotation.Factory

@Factory
class SearchUseCase(
    private val placeDataSource: PlaceRepository,
    private val appLocationManager: AppLocationManager,
    private val resourceProvider: ResourceProvider,
) {
    /**
     * Distances above 1000 are shown in kilometres. modesString is empty when the place has no
     * transport mode details, so the description then ends with a trailing comma and space.
     */
    private fun PlaceDetails.toSearchResultItem(distance: Float): NearbyResultHorizontalListItemChip {
        val stringDistance = distance.formatDistance(resourceProvider, distance > 1000)
        val modesString = place.transportModeDetails?.formatModesLabel(resourceProvider)?.let { modes ->
            resourceProvider.formatString(AppResources.StringIds.transportModesLabel, modes)
        } ?: ""
        val distanceString = distance.spokenDistance(stringDistance)

        return NearbyResultHorizontalListItemChip(
            nearbyPlace = this,
            distance = distance,
            distanceFromCurrentLocationWithUnit = stringDistance,
            contentDescription = "${place.name}, $distanceString, $modesString",
        )
    }

    // Replaces the unit abbreviation with its pluralised word for screen readers
    private fun Float.spokenDistance(distanceString: String): String = if (this > 1000) {
        // The plural count comes from truncated kilometres, so 2500 metres picks the plural form
        // for 2.
        distanceString.replace(
            oldValue = "km",
            newValue = resourceProvider.getPluralString(
                AppResources.ColorIds.kilometers,
                (this / 1000).toInt(),
            ),
        )
    } else {
        // The plural count here is the truncated metre count, so 999.9 uses 999.
        distanceString.replace(
            oldValue = "m",
            newValue = resourceProvider.getPluralString(
                AppResources.ColorIds.meters,
                toInt(),
            ),
        )
    }

    suspend fun getNearby(
        position: GeoPoint,
        useCurrentLocation: Boolean = true,
    ): List<NearbyResultHorizontalListItemChip> {
        return when (val nearbyPlacesResult = placeDataSource.getNearbyPlaces(position)) {
            is Outcome.Success -> {
                val mapped = nearbyPlacesResult.data
                    .mapNotNull { placeDetails ->
                        val distance = if (useCurrentLocation) {
                            // If this returns null, mapNotNull drops the place.
                            appLocationManager.distanceTo(placeDetails.place.location)
                        } else {
                            placeDetails.place.location.distanceInMeters(position).toFloat()
                        }

                        distance?.let {
                            placeDetails.toSearchResultItem(it)
                        }
                    }
                    .sortedBy { it.distance }
                    .take(7)

                // Because the list is already sorted, this keeps the nearest of the seven places
                // that lie under 1000 metres. If all seven are farther away, the result is empty.
                return mapped.filter { it.distance < 1000 }
            }

            is Outcome.Error -> emptyList()
        }
    }
}
