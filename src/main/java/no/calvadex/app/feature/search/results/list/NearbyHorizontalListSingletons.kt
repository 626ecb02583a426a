/*
 * Builds fixed sample data for the nearby horizontal list and renders it, kept as a composable
 * lambda inside an object so other code can call the same content. The lambda creates two Place
 * values and gives each a list of TransportModeDetails. Each entry's color depends on its mode,
 * and all entries share one text color. It wraps each place in PlaceDetails.StopPlace, then in
 * NearbyResultHorizontalListItemChip, and passes both chips in order to NearbyHorizontalList.
 * Nothing is remembered between calls, so each invocation rebuilds every list.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceDetails
import travel.model.TransportMode
import travel.model.TransportModeDetails

object NearbyHorizontalListSingletons {
    val horizontalListLambda = @Composable {
        val place1 =
            Place(
                "1",
                "Jernbanetorget",
                GeoPoint(0.0, 0.0),
            )

        // The first stop offers two modes. Each entry takes its color from composePreviewColor for
        // that mode, while textColor comes from the same argument-less call for every entry.
        val possibleTransportMode1 =
            listOf(
                TransportModeDetails(
                    transportMode = TransportMode.Metro,
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                    textColor = TransportModePreviewColor.composeTextPreviewColor()
                ),
                TransportModeDetails(
                    transportMode = TransportMode.Boat,
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Boat),
                    textColor = TransportModePreviewColor.composeTextPreviewColor()
                )
            )

        val stopPlace1 = PlaceDetails.StopPlace(place1, possibleTransportMode1)

        val nearbyResultHorizontalListItemChip1 =
            SearchResultListItem.NearbyResultHorizontalListItemChip(stopPlace1, 50.0f, "125 m", "")

        val place2 =
            Place(
                "1",
                "Carl Berners plass",
                GeoPoint(0.0, 0.0),
            )

        // The second stop repeats Metro and Boat and adds Tram, so the two chips carry mode lists
        // of different lengths, two and three.
        val possibleTransportMode2 =
            listOf(
                TransportModeDetails(
                    transportMode = TransportMode.Metro,
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                    textColor = TransportModePreviewColor.composeTextPreviewColor()
                ),
                TransportModeDetails(
                    transportMode = TransportMode.Boat,
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Boat),
                    textColor = TransportModePreviewColor.composeTextPreviewColor()
                ),
                TransportModeDetails(
                    transportMode = TransportMode.Tram,
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
                    textColor = TransportModePreviewColor.composeTextPreviewColor()
                )
            )

        val stopPlace2 = PlaceDetails.StopPlace(place2, possibleTransportMode2)

        val nearbyResultHorizontalListItemChip2 =
            SearchResultListItem.NearbyResultHorizontalListItemChip(stopPlace2, 50.0f, "50 m", "")

        // List order sets chip order: Jernbanetorget first, then Carl Berners plass. onClick does
        // nothing here, and the top padding is read from the item_spacing dimension resource.
        NearbyHorizontalList(
            items =
                listOf(
                    nearbyResultHorizontalListItemChip1,
                    nearbyResultHorizontalListItemChip2,
                ),
            onClick = {},
            modifier = Modifier.padding(top = dimensionResource(R.dimen.item_spacing)),
        )
    }
}
