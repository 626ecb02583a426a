/*
 * Renders a card for an active demand-responsive transport trip, taking its background colour,
 * message, time and optional traveller icon from a DrtTileState. The row has a fixed trip icon,
 * the formatted text, the optional icon and a navigation arrow, and the whole card forwards taps
 * to onClick. The preview builds one state per test trip, so each trip status that maps to a tile
 * gets its own preview.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.drt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText
import testdata.DemandResponsiveTransportTestData

@Composable
fun MySpaceDrtActiveTrip(
    state: DrtTileState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container colour comes from the state, so each trip status can give the card a different
    // background.
    TetCard(
        modifier = modifier,
        containerColor = colorResource(state.getBackgroundResId()),
        onClick = onClick,
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The background is applied before size, so it fills the whole 40dp box. Padding
                // comes after size, so the drawable is inset within that box rather than enlarging
                // it.
                Icon(
                    modifier =
                        Modifier
                            .background(
                                color = TetTheme.colors.surface.iconBackground,
                                shape = RoundedCornerShape(dimensionResource(AppResources.Dimens.cornerRadius)),
                            ).size(40.dp)
                            .padding(dimensionResource(AppResources.Dimens.spacing)),
                    painter = painterResource(AppResources.Drawables.drtTripIcon),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )

                // Adds a fixed gap between the trip icon and the text.
                Spacer(modifier = Modifier.width(dimensionResource(AppResources.Dimens.iconTextSpacing)))

                // Weight 1f lets the text take all width left over by the fixed-size items, which
                // pushes the optional icon and the arrow to the end of the row. The state's time
                // string fills the argument slot in its format resource.
                TetText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = state.getTextResId(), state.getTimeAsStringValue()),
                    style = TetTheme.typography.body,
                )
                // The state's icon holds a drawable resource. When it is null, neither
                // the traveller icon nor its start padding is drawn, and the text takes the freed
                // width.
                state.getIconResId()?.let { travellers ->
                    Icon(
                        modifier =
                            Modifier
                                .padding(
                                    start = dimensionResource(AppResources.Dimens.spacing),
                                ),
                        painter = painterResource(travellers),
                        contentDescription = null,
                        tint = colorResource(AppResources.Colors.primary),
                    )
                }
                // This gap stays even when the traveller icon is absent, so the arrow always keeps
                // its spacing from whatever comes before it.
                Spacer(modifier = Modifier.width(dimensionResource(AppResources.Dimens.spacing)))

                // Only a visual arrow with no handler of its own; taps are handled by the card's
                // onClick.
                NavigationButton(size = IconSize.SIZE_24)
            }
        },
    )
}

/**
 * Compose calls this preview once for each value the provider yields.
 */
@Preview
@Composable
private fun MySpaceDrtActiveTripPreview(
    @PreviewParameter(MySpaceDrtActiveTripPreviewProvider::class) state: DrtTileState,
) {
    TetTheme {
        MySpaceDrtActiveTrip(state, onClick = {})
    }
}

/**
 * mapNotNull drops any test trip for which fromTrip returns null, so only trips that yield a tile
 * state show up as previews.
 */
private class MySpaceDrtActiveTripPreviewProvider : PreviewParameterProvider<DrtTileState> {
    override val values: Sequence<DrtTileState>
        get() =
            DemandResponsiveTransportTestData
                .tripsByStatus
                .mapNotNull { DrtTileState.fromTrip(it) }
}
