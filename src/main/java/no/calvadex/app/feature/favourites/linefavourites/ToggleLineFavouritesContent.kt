/*
 * Shows the body of a screen for choosing favourite lines: a row of transport mode chips, then
 * either a centred progress spinner or a scrollable list of quay groups, each with a header and
 * its line items. Selection and loading state live with the caller. The chips report taps through
 * the callback, and this content only reflects the selected mode, loading flag and groups it is
 * given. A preview composable feeds sample data through the same entry point.
 */
package no.calvadex.app.feature.favourites.linefavourites

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.progress.CircularProgressIndicator
import no.calvadex.app.R
import no.calvadex.app.feature.departures.main.ui.EmptyNearbyOrDepartures
import no.calvadex.app.feature.departures.main.ui.QuayAndPuckInfoItem
import no.calvadex.app.feature.departures.main.ui.TransportModeChipsGroup
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import preview.ThemePreviews
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * Holds no state of its own, so a tapped chip is highlighted only after the caller passes it back
 * as selectedTransportMode. While isLoading is true, linesList is not shown at all, even if it has
 * entries.
 */
@Composable
internal fun ToggleLineFavouritesContent(
    transportModes: List<TransportModeDetails>,
    selectedTransportMode: TransportModeDetails?,
    onUpdateSelectedTransportMode: (TransportModeDetails) -> Unit,
    linesList: List<QuayGroup>,
    isLoading: Boolean,
) {
    // Only vertical padding is set here. Horizontal padding is added to the list column below, so
    // it does not inset the chips row.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(vertical = dimensionResource(R.dimen.content_padding)),
    ) {
        TransportModeChipsGroup(
            modes = transportModes,
            selectedMode = selectedTransportMode,
            onSelectMode = onUpdateSelectedTransportMode,
        )

        // Uses the same content_padding dimension as the outer and header padding, which keeps the
        // gap under the chips consistent with the rest of the layout.
        Spacer(Modifier.height(dimensionResource(R.dimen.content_padding)))

        // The transition is keyed on the loading flag only. Changes to linesList while not loading
        // recompose in place without an animation.
        AnimatedContent(targetState = isLoading) { loading ->
            if (loading) {
                Box(Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            } else {
                // The scroll state is remembered inside the not-loading branch, so it is dropped
                // whenever loading turns true. The list reopens at the top after each reload.
                // Every group is composed at once, because this is a plain scrolling column and
                // not a lazy list.
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = dimensionResource(R.dimen.content_padding))
                            .verticalScroll(rememberScrollState()),
                ) {
                    // This message appears only once loading is false and no groups came back. An
                    // empty list during loading still shows the spinner.
                    if (linesList.isEmpty()) {
                        EmptyNearbyOrDepartures(
                            text = stringResource(R.string.no_lines_available),
                        )
                    } else {
                        // Groups appear in the order given. Each quay header gets vertical
                        // padding, and its lineItems follow directly beneath it.
                        linesList.forEach { group ->
                            QuayAndPuckInfoItem(
                                quayName = group.name,
                                quayPublicCode = group.code,
                                quayDescription = group.description,
                                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.content_padding)),
                            )
                            TetList(
                                items = group.lineItems,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
@ThemePreviews
private fun ToggleLineFavouritesContentPreview() {
    // Wrapped in the theme so the design system colours and typography apply in the preview.
    TetTheme {
        // With isLoading set to true, this preview renders only the chips and the spinner. The
        // sample quay groups are passed in but not displayed until the flag is false.
        ToggleLineFavouritesContent(
            transportModes =
                listOf(
                    TransportModeDetails.create(
                        TransportMode.Bus,
                    ),
                    TransportModeDetails.create(
                        TransportMode.Tram,
                    ),
                ),
            selectedTransportMode = TransportModeDetails.create(
                TransportMode.Bus,
            ),
            onUpdateSelectedTransportMode = {},
            linesList =
                listOf(
                    QuayGroup(
                        name = "Main Station platform 7",
                        code = "07",
                        description = "Bus stop",
                        lineItems =
                            listOf(
                                ListItem.NormalItem(
                                    text = "Ekeberg",
                                    secondaryText = "34 Sogn- Vestheim",
                                    onClick = null,
                                ),
                                ListItem.NormalItem(
                                    text = "Ekeberg",
                                    secondaryText = "60 Oslo City - Helsfyr",
                                    onClick = null,
                                ),
                            ),
                    ),
                    QuayGroup(
                        name = "Main Station platform 4",
                        code = "07",
                        description = "Bus stop",
                        lineItems =
                            listOf(
                                ListItem.NormalItem(
                                    text = "Ekeberg",
                                    secondaryText = "30 Sogn- Vestheim",
                                    onClick = null,
                                ),

                                ),
                    ),
                ),
            isLoading = true,
        )
    }
}
