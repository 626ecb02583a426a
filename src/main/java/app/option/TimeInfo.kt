/*
 * Renders a full-width card for one time option: transit leg badges, an icon, then a heading and a
 * description. The leg badges come from tripLegsData, and the final lambda passed to
 * DynamicTransitLegsLayout receives a mode and index that it forwards to RenteBexList with the
 * same list. Both texts are read from string resource ids stored on the option. The legs layout's
 * semantics are cleared and the icon has a null content description, so accessibility services get
 * only the two texts.
 */
package app.option

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.DynamicTransitLegsLayout
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.RenteBexList

/**
 * timeOption.icon and timeOption.description are used as string resource ids. iconRes is typed as
 * a drawable resource id.
 */
@Composable
fun TimeInfo(
    timeOption: Option,
    tripLegsData: List<PuckContent>,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
) {
    // The S2 dimension sets the inner padding on every side of the card.
    TetCard(
        modifier = modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(dimensionResource(R.dimen.S2)),
    ) {
        // The outer column stacks the graphics group above the two texts.
        Column {
            Column {
                // The legs layout is hidden from accessibility services
                DynamicTransitLegsLayout(
                    modifier = Modifier
                        .clearAndSetSemantics {},
                    tripLegsDataList = tripLegsData,
                    leg = { data ->
                        TransportBadge(
                            badge = data,
                        )
                    },
                    label = { label ->
                        TransportBadge(
                            badge = PuckContent.Label(
                                backgroundColor = TetTheme.colors.badge.overflowBackground,
                                text = label,
                            ),
                        )
                    },
                ) { mode, index ->
                    RenteBexList(tripBadges = tripLegsData, displayMode = mode, index)
                }

                // W2 sets the gap between the badges and the icon. The gap below the icon uses V2
                // instead.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.W2)))

                // The start padding moves the centred icon slightly off centre.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = dimensionResource(R.dimen.V2)),
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.V2)))

            // The heading text comes from the option's icon field, not a separate title.
            TetText(
                text = stringResource(timeOption.icon),
                style = TetTheme.typography.heading,
            )

            // The description keeps the default text style and uses the secondary colour.
            TetText(
                text = stringResource(timeOption.description),
                color = TetTheme.colors.neutrals.textSecondary,
            )
        }
    }
}
