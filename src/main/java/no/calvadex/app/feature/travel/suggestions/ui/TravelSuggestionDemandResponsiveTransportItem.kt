/*
 * Renders a tappable demand-responsive transport suggestion as a card. The card holds a title row
 * with a new tag, then a row of transport badges (walk, on-demand leg, walk) ending in a
 * navigation arrow. The column merges its children into one accessibility node labelled with the
 * caller's description. Both rows clear their own semantics, so screen readers announce only that
 * label. Two private helpers build the badge pucks, and a preview renders the card inside the
 * theme.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.tag.TetNewTag
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge

@Composable
fun TravelSuggestionDemandResponsiveTransportItem(
    rootContentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TetCard(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.travel_suggestion_spacing)),
        onClick = onClick,
    ) {
        Column(
            modifier =
                Modifier.semantics(mergeDescendants = true) {
                    contentDescription = rootContentDescription
                },
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.travel_suggestion_spacing)),
        ) {
            // The card's content description is read instead of the rows' own content
            Row(
                modifier = Modifier.clearAndSetSemantics { },
            ) {
                TetText(
                    text = stringResource(R.string.demand_responsive_transport_title),
                    modifier =
                        Modifier
                            .padding(end = dimensionResource(R.dimen.travel_suggestion_spacing))
                            .weight(1f),
                )
                TetNewTag()
            }
            Row(
                modifier = Modifier.clearAndSetSemantics { },
                horizontalArrangement =
                    Arrangement.spacedBy(dimensionResource(R.dimen.travel_suggestion_badge_spacing)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge sequence is fixed and does not depend on any parameter.
                WalkBadge()
                TransitBadge()
                WalkBadge()
                // The weighted Spacer takes up the free width, so NavigationButton sits at the
                // right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                NavigationButton(
                    size = IconSize.SIZE_16,
                )
            }
        }
    }
}

@Composable
private fun WalkBadge() {
    TransportBadge(
        PuckContent.Icon(
            backgroundColor = TetTheme.colors.status.walk,
            iconRes = R.drawable.ic_walk,
            isWalkLeg = true,
        ),
    )
}

@Composable
private fun TransitBadge() {
    // Arguments are positional: the on-demand status colour, the icon, and then the badge label
    // from string resources.
    TransportBadge(
        PuckContent.IconAndLabel(
            TetTheme.colors.status.onDemand,
            R.drawable.ic_demand_responsive_transport,
            stringResource(R.string.demand_responsive_transport_badge),
        ),
    )
}

@Preview(locale = "nb")
@Composable
private fun TravelSuggestionDemandResponsiveTransportItemPreview() {
    // TetTheme provides the colours that the badge helpers read through TetTheme.colors.
    TetTheme {
        TravelSuggestionDemandResponsiveTransportItem(
            rootContentDescription = "",
            onClick = { },
        )
    }
}
