/*
 * Holds two shared composable lambdas that draw DepartureDetailsHeader with fixed bus sample data,
 * one as a regular header and one as a short trip. Because they are properties of an object, each
 * lambda is created once and reused by every caller. Both take the bus background colour and the
 * text colour from TransportModePreviewColor, converted with toColorLong, and both use the P2 top
 * margin. They differ only in the label, the isShortTrip flag and whether onAddToFavorites is
 * passed.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toColorLong
import no.calvadex.app.compose.common.TransportModePreviewColor
import travel.model.TransportMode

internal object DepartureDetailsHeaderSingletons {
    /**
     * Regular header with a long route label, a no-op favourites action, and isShortTrip set to
     * false.
     */
    val lambda =
        composableLambdaInstance(
            968785718,
            false,
            @Composable { ->
                val backgroundColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus).toColorLong()
                val textColor = TransportModePreviewColor.composeTextPreviewColor().toColorLong()
                val topMargin = R.Dimens.P2

                DepartureDetailsHeader(
                    lineName = "42",
                    label = "Bergen sentrum - Jekteviken terminal",
                    backgroundColor = backgroundColor,
                    textColor = textColor,
                    topMargin = topMargin,
                    contentDescription = "Service for Bus 42 towards Voksen skog, first departure from 14:25",
                    onBackNavigation = {},
                    onAddToFavorites = {},
                    isShortTrip = false,
                )
            },
        )

    /**
     * Short-trip header labelled "Kort" with isShortTrip set to true. onAddToFavorites is left
     * out, so it falls back to the default that DepartureDetailsHeader declares.
     */
    val shortTripLambda =
        composableLambdaInstance(
            -1098254824,
            false,
            @Composable { ->
                val backgroundColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus).toColorLong()
                val textColor = TransportModePreviewColor.composeTextPreviewColor().toColorLong()
                val topMargin = R.Dimens.P2
                // Same accessibility text as the regular lambda.
                val contentDescription = "Service for Bus 42 towards Voksen skog, first departure from 14:25"

                DepartureDetailsHeader(
                    lineName = "42",
                    label = "Kort",
                    backgroundColor = backgroundColor,
                    textColor = textColor,
                    topMargin = topMargin,
                    contentDescription = contentDescription,
                    onBackNavigation = {},
                    isShortTrip = true,
                )
            },
        )
}
