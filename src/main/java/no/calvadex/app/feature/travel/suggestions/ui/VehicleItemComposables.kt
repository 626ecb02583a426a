package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.w
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import resources.dimension

// Shared composable lambdas used by TravelSuggestionVehicleItem and its preview.
object VehicleItemComposables {
    val columnLambda: @Composable() (() -> Unit) = {
        Column {
            // Three variants stacked: with a label, without one, and highlighted, so each
            // rendering path appears in one preview.
            TravelSuggestionVehicleItem(
                legsData = getDummyLegsData(),
                isHighlighted = false,
                isCancelled = false,
                startTime = "12:34",
                endTime = "13:00",
                label = "tag",
                duration = "26 min",
                modifier = null,
                shareImageFileName = "",
                onShareClick = {},
            )
            // The gap comes from the shared itemSpacing dimension, not a literal.
            Spacer(modifier = Modifier.w(dimension(AppResources.ResourceIdsF.itemSpacing)))
            TravelSuggestionVehicleItem(
                legsData = getDummyLegsData(),
                isHighlighted = false,
                isCancelled = false,
                startTime = "12:34",
                endTime = "13:00",
                label = null,
                duration = "26 min",
                modifier = null,
                shareImageFileName = "",
                onShareClick = {},
            )
            Spacer(modifier = Modifier.w(dimension(AppResources.ResourceIdsF.itemSpacing)))
            // Only this item sets isHighlighted, so its styling can be compared against the two
            // plain items above.
            TravelSuggestionVehicleItem(
                legsData = getDummyLegsData(),
                isHighlighted = true,
                isCancelled = false,
                startTime = "12:34",
                endTime = "13:00",
                label = null,
                duration = "26 min",
                modifier = null,
                shareImageFileName = "",
                onShareClick = {},
            )
        }
    }

    /**
     * Hands the content straight to TransportBadge with no mapping.
     */
    val vehicleItemLambda: @Composable (PuckContent) -> Unit = { data ->
        TransportBadge(data = data)
    }

    /**
     * Labels reuse TransportBadge by wrapping the text in PuckContent.Label with the theme's label
     * background.
     */
    val labelLambda: @Composable (String) -> Unit = { label ->
        TransportBadge(
            data = PuckContent.Label(
                backgroundColor = TetTheme.colors.background.label,
                text = label,
            ),
        )
    }
}
