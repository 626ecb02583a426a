/*
 * Turns a stop-place lines query response or a stored favourite place into groups of quays, one
 * group per transport mode, for toggling favourite lines. The query path sorts quays into buckets
 * by their API mode object, builds mode details with theme colours once per bucket, and converts
 * each quay. The favourite-place path groups already-converted quays by equal mode details. Both
 * paths then drop airplane groups and order the rest by mode sort order.
 */
package travel.model

import app.fragments.QuayFragment
import app.fragments.StopPlaceWithQuaysAndLinesFragment
import app.graphql.StopPlaceLinesQuery
import no.calvadex.lib.data.favourites.FavouritePlace

data class LineFavouriteToggleGroup(
    val transportModeDetails: TransportModeDetails,
    val quays: List<QuayOnFavoritePlace>,
) {
    companion object {
        fun fromLineApiModel(apiModel: StopPlaceLinesQuery.Data): List<LineFavouriteToggleGroup> {
            // A response without a stop place yields an empty list rather than failing.
            val stopPlace = apiModel.stopPlace_v2 ?: return emptyList()
            val quaysApi = stopPlace.stopPlaceWithQuaysAndLinesFragment.quays

            // This map keeps insertion order, so buckets follow the order in which each mode first
            // appears among the quays.
            val uniqueModes = mutableMapOf<QuayFragment.TransportMode_v2, MutableList<StopPlaceWithQuaysAndLinesFragment.Quay>>()

            quaysApi.forEach { quay ->
                val modeObject = quay.quayWithLinesFragment.quayFragment.transportMode_v2
                // The first quay of a mode creates its list, and later quays with an equal mode
                // object are appended to it.
                uniqueModes.getOrPut(modeObject) { mutableListOf() }.add(quay)
            }

            // Mode, colour and text colour come from the bucket key, so every quay in a group
            // shares them.
            val groups = uniqueModes.map { (transportMode, quays) ->
                val modeDetails = TransportModeDetails(
                    transportMode = transportMode.transportMode.toTransportMode(),
                    color = ThemeColor.fromApiColor(transportMode.colors.color.colorFragment),
                    textColor = ThemeColor.fromApiColor(transportMode.colors.textColor.colorFragment),
                )
                LineFavouriteToggleGroup(
                    transportModeDetails = modeDetails,
                    quays = quays.map { QuayOnFavoritePlace.fromNetworkModel(it) },
                )
            }

            // Airplane groups are left out; groups without any lines sort as Unknown
            return groups
                .filterNot { it.transportModeDetails.transportMode == TransportMode.Airplane }
                .sortedWith { a, b ->
                    val aOrder = if (a.quays.flatMap { it.lines }.isEmpty()) {
                        TransportMode.Unknown.sortOrder
                    } else {
                        a.transportModeDetails.transportMode.sortOrder
                    }
                    val bOrder = if (b.quays.flatMap { it.lines }.isEmpty()) {
                        TransportMode.Unknown.sortOrder
                    } else {
                        b.transportModeDetails.transportMode.sortOrder
                    }
                    // sortedWith is stable, so groups with equal order keep their earlier order;
                    // for example, two groups without lines both take Unknown's position and stay
                    // in the order they were bucketed.
                    compareValues(aOrder, bOrder)
                }
        }

        fun fromFavouritePlace(favouritePlace: FavouritePlace): List<LineFavouriteToggleGroup> {
            // groupBy keeps first-appearance order and compares whole details values, so quays
            // with the same mode but unequal details land in separate groups.
            val groupedByMode = favouritePlace.quays.groupBy { it.transportModeDetails }
            return groupedByMode
                .map { (transportDetails, quays) ->
                    LineFavouriteToggleGroup(
                        transportModeDetails = transportDetails,
                        quays = quays,
                    )
                }
                .filterNot { it.transportModeDetails.transportMode == TransportMode.Airplane }
                .sortedWith { a, b ->
                    val aOrder = if (a.quays.flatMap { it.lines }.isEmpty()) {
                        TransportMode.Unknown.sortOrder
                    } else {
                        a.transportModeDetails.transportMode.sortOrder
                    }
                    val bOrder = if (b.quays.flatMap { it.lines }.isEmpty()) {
                        TransportMode.Unknown.sortOrder
                    } else {
                        b.transportModeDetails.transportMode.sortOrder
                    }
                    compareValues(aOrder, bOrder)
                }
        }
    }
}
