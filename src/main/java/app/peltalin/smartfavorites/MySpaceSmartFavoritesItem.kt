/*
 * Shows one favourite departure as a card that opens it when tapped. The public composable picks
 * the card's form, computes the departure time once and hands it to one of two private rows: a
 * single badge with a stop name for a Departure, or a strip of leg pucks for a TravelSuggestion.
 * The card carries the only accessibility description, from talkBackText, and every visible child
 * hides itself from accessibility so screen readers hear one node. The caller's modifier goes to
 * the card, while the outer row always gets its own padding. Two previews render the private rows
 * with fixed sample pucks.
 */
package app.peltalin.smartfavorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.departure.FavouriteDeparture
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatRelativeOrDate
import no.calvadex.app.common.extensions.toLegData
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.DynamicTransitLegsLayout
import no.renbeto.ds.view.trip.RenteBexList
import preview.ComponentPreview
import travel.model.TransportMode

/**
 * There are three outcomes: isLabel true gives an empty card whatever departure holds, a null
 * departure with isLabel false gives only the padded empty row, and anything else gives the full
 * clickable card.
 */
@Composable
fun MySpaceSmartFavouritesItem(
    isLabel: Boolean,
    departure: FavouriteDeparture?,
    onClick: (FavouriteDeparture) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.spacing_medium),
            vertical = dimensionResource(R.dimen.spacing_small),
        ),
    ) {
        // isLabel is checked first, so a non-null departure is ignored when it is true.
        if (isLabel) {
            TetCard(modifier = modifier) {}
        } else if (departure != null) {
            // The time is formatted here against the current context and passed to whichever row
            // branch runs, so both subtypes show it the same way.
            val departureTime = departure.departureTime.formatRelativeOrDate(LocalContext.current)
            TetCard(
                modifier = modifier,
                contentPadding = PaddingValues(0.dp),
            ) {
                // The source is remembered, so recompositions of the card reuse it instead of
                // creating a new one.
                val interactionSource = remember { MutableInteractionSource() }
                // The whole card is one accessibility node described by
                // departure.talkBackText, so the children below hide themselves to avoid
                // being read twice. The indication is null, so a tap shows no ripple.
                Column(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.spacing_medium))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onClick(departure) },
                        )
                        .fillMaxWidth()
                        .semantics { contentDescription = departure.talkBackText },
                ) {
                    TetText(
                        departure.header,
                        modifier = Modifier.semantics { hideFromAccessibility() },
                        style = TetTheme.typography.title,
                        color = TetTheme.colors.text.primary,
                    )
                    Spacer(Modifier.height(dimensionResource(R.dimen.spacing_small)))
                    // A Departure shows one leg and the stop it leaves from, while a
                    // TravelSuggestion shows every kept leg of the trip.
                    when (departure) {
                        is FavouriteDeparture.Departure -> {
                            // The origin stop name may be null; it is then passed on as an empty
                            // string, so the row still lays out with a blank label.
                            val stopName = departure.leg.from.name
                            SmartFavouriteDepartureTransportModes(
                                stopName ?: "",
                                departure.leg.toLegData(),
                                departureTime,
                            )
                        }

                        is FavouriteDeparture.TravelSuggestion -> {
                            // A walking leg at the start of the trip is left out.
                            val list = departure.trip.legs
                                .filterIndexed { index, leg ->
                                    index != 0 || leg.transportModeDetails.transportMode != TransportMode.Foot
                                }
                                .map { it.toLegData() }
                            // Only index 0 is tested, so legs Foot, Bus, Foot give two pucks, Bus
                            // then Foot, and a trip whose only leg is Foot gives an empty list.
                            SmartFavouriteTripTransportModes(list, departureTime)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The legs layout takes weight 1f and so gets the width left after the time and the navigation
 * button, which keep their natural size; everything aligns to the bottom edge.
 */
@Composable
private fun SmartFavouriteTripTransportModes(
    list: List<PuckContent>,
    departureTime: String?,
) {
    Row(
        modifier = Modifier.semantics { hideFromAccessibility() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The trailing lambda gives RenteBexList the whole list together with the mode and index
        // it is called with.
        DynamicTransitLegsLayout(
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            list,
            {},
            {},
        ) { mode, index ->
            RenteBexList(list, mode, index)
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_small)))
        Row(verticalAlignment = Alignment.Bottom) {
            // With no time, only the navigation button is shown at the end of the row.
            if (departureTime != null) {
                TetText(departureTime)
            }
            NavigationButton(
                IconSize.SIZE_16,
                Modifier
                    .padding(start = dimensionResource(R.dimen.spacing_small), bottom = 1.dp)
                    .align(Alignment.Bottom),
            )
        }
    }
}

/**
 * The badge and the trailing group keep their natural width, and the middle row, weighted 1f,
 * gives the stop name the rest of the line.
 */
@Composable
private fun SmartFavouriteDepartureTransportModes(
    stopName: String,
    puckContent: PuckContent,
    departureTime: String?,
) {
    Row(
        modifier = Modifier.semantics { hideFromAccessibility() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TransportBadge(puckContent)
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.spacing_small)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TetText(stopName)
        }
        // Aligning this group to the bottom overrides the row's vertical centring for it alone, so
        // the caption time sits on the baseline edge rather than the middle.
        Row(modifier = Modifier.align(Alignment.Bottom)) {
            departureTime?.let {
                TetText(it, style = TetTheme.typography.caption)
            }
            NavigationButton(
                IconSize.SIZE_16,
                Modifier
                    .padding(start = dimensionResource(R.dimen.spacing_small), bottom = 1.dp)
                    .align(Alignment.Bottom),
            )
        }
    }
}

/**
 * Renders the departure row with one sample badge, a stop name and a short time.
 */
@ComponentPreview
@Composable
private fun SmartFavouriteDepartureTransportModesPreview() {
    SmartFavouriteDepartureTransportModes(
        "Oslo Bussterminal",
        PuckContent.IconAndLabel(TetTheme.colors.palette.accent, R.drawable.transport_icon, "30"),
        "1 min",
    )
}

/**
 * Renders the trip row with two sample pucks and a time, enough to show several legs side by side.
 */
@ComponentPreview
@Composable
private fun SmartFavouriteTripTransportModesPreview() {
    SmartFavouriteTripTransportModes(
        listOf(
            PuckContent.IconAndLabel(TetTheme.colors.palette.accent, R.drawable.transport_icon, "30"),
            PuckContent.IconAndLabel(TetTheme.colors.palette.accent, R.drawable.transport_icon_alt, "1"),
        ),
        "1 min",
    )
}
