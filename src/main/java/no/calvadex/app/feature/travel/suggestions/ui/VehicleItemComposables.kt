/*
 * Provides reusable composable lambdas for travel suggestion UI. One stacks three
 * TravelSuggestionVehicleItem rows built from getDummyLegsData() and fixed times inside a Column,
 * separated by spacers. The other two draw a TransportBadge: one from ready PuckContent, and one
 * that wraps a plain text label in a themed Label badge.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge

// Shared composable lambdas used by TravelSuggestionVehicleItem and its preview.
object VehicleItemComposables {
    /**
     * The three rows share the same legs, times and duration and differ only in tag and highlight:
     * the first has a tag, the second has none, and the third is highlighted with no tag.
     */
    val columnLambda: @Composable() (() -> Unit) = {
        Column {
            TravelSuggestionVehicleItem(
                tripLegsData = getDummyLegsData(),
                isHighlighted = false,
                useAlternateStyle = false,
                startJourneyRealTime = "12:34",
                endJourneyRealTime = "13:00",
                tag = "tag",
                tripDuration = "26 min",
                secondaryText = null,
                rootContentDescription = "",
                onClick = {},
            )
            // The gap comes from the itemSpacing dimension resource, so changing that resource
            // changes the spacing between rows.
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.itemSpacing)))
            TravelSuggestionVehicleItem(
                tripLegsData = getDummyLegsData(),
                isHighlighted = false,
                useAlternateStyle = false,
                startJourneyRealTime = "12:34",
                endJourneyRealTime = "13:00",
                tag = null,
                tripDuration = "26 min",
                secondaryText = null,
                rootContentDescription = "",
                onClick = {},
            )
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.itemSpacing)))
            TravelSuggestionVehicleItem(
                tripLegsData = getDummyLegsData(),
                isHighlighted = true,
                useAlternateStyle = false,
                startJourneyRealTime = "12:34",
                endJourneyRealTime = "13:00",
                tag = null,
                tripDuration = "26 min",
                secondaryText = null,
                rootContentDescription = "",
                onClick = {},
            )
        }
    }

    /**
     * Passes the given PuckContent to TransportBadge unchanged.
     */
    val vehicleItemLambda: @Composable (PuckContent) -> Unit = { data ->
        TransportBadge(badge = data)
    }

    /**
     * The background colour is read from TetTheme when composed, so the label follows the active
     * theme's overflow badge colour.
     */
    val labelLambda: @Composable (String) -> Unit = { label ->
        TransportBadge(
            badge = PuckContent.Label(
                backgroundColor = TetTheme.colors.badge.overflowBackground,
                text = label,
            ),
        )
    }
}
