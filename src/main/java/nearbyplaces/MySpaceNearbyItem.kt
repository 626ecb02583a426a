/*
 * Lays out a horizontal row of nearby-stop cards, each backed by a LoadResult that is either
 * finished data or empty. MySpaceNearbyItem hands each result to NearbyItem, which wraps a
 * clickable card in a minimum-height box and chooses between real content and a skeleton
 * placeholder. Taps reach the caller only when the card holds data. Loaded cards show a title, a
 * subtitle, one badge per transport mode and a navigation arrow.
 */
package nearbyplaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.result.LoadResult
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.component.view.NearbyStopItem
import no.calvadex.app.feature.peltalin.myspace.items.composable.MinHeightBox
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.row.TetSubcomposeRow
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.TripSize
import preview.ComponentPreview
import androidx.compose.ui.res.dimensionResource

@Composable
fun MySpaceNearbyItem(
    items: List<LoadResult<NearbyStopItem>>,
    onClick: (NearbyStopItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The 200.dp width given to the row matches the width each card sets on itself.
    TetSubcomposeRow(
        modifier = modifier,
        padding = 16.dp,
        spacing = 16.dp,
        width = 200.dp
    ) {
        // Cards appear in list order, and an empty list gives a row with no cards.
        items.forEach { item ->
            NearbyItem(
                result = item,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun NearbyItem(
    result: LoadResult<NearbyStopItem>,
    onClick: (NearbyStopItem) -> Unit
) {
    // The skeleton and the loaded content share the same minimum height, so a card keeps that
    // floor when its result switches from Empty to Done.
    MinHeightBox(
        minHeight = 102f
    ) {
        TetCard(
            modifier = Modifier
                .fillMaxSize()
                .width(200.dp),
            onClick = { result.dataOrNull?.let { onClick(it) } }
        ) {
            // Done shows the stop content and Empty shows the skeleton.
            when (result) {
                is LoadResult.Done -> NearbyItemContent(result.data)
                LoadResult.Empty -> NearbyItemLoading()
            }
        }
    }
}

@Composable
private fun NearbyItemContent(
    stopItem: NearbyStopItem
) {
    // The spoken text uses the content-description forms of subtitle and stop place, not the
    // visible subtitle, for example "Title, <subtitle description>, <stop place description>".
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                // Title, subtitle and stop place are read out as one description
                contentDescription =
                    stopItem.title +
                        ", " +
                        stopItem.subtitleContentDescription +
                        ", " +
                        stopItem.stopPlaceContentDescription
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TetText(
            text = stopItem.title,
            style = TetTheme.typography.heading,
            color = TetTheme.colors.text.primary
        )
        Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.titleSpacing)))
        TetText(
            text = stopItem.subtitle,
            style = TetTheme.typography.body,
            color = TetTheme.colors.text.secondary
        )
        // The weighted spacer takes the leftover vertical space, which pushes the badge row to the
        // bottom of the card.
        Spacer(modifier = Modifier.height(6.dp).weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Dimens.itemSpacing)),
                verticalAlignment = Alignment.Top
            ) {
                // Each transport-mode detail becomes one small badge, in list order, with its fill
                // and text colors converted to Compose colors. An empty list leaves the badge area
                // blank.
                stopItem.stopPlace.transportModesDetails.forEach {
                    val modeColor = it.color.toComposeColor()
                    val badgeColor = it.textColor.toComposeColor()
                    val modeIcon = it.transportMode.getModeIconRes()

                    TransportBadge(
                        badge = PuckContent.Icon(
                            modeColor,
                            modeIcon,
                            badgeColor,
                            TripSize.SMALL
                        )
                    )
                }
            }
            // This spacer absorbs the free width, so the navigation button sits at the right edge
            // whatever the badge count.
            Spacer(Modifier.weight(1f))
            NavigationButton(size = IconSize.SIZE_16)
        }
    }
}

@Composable
private fun NearbyItemLoading() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The skeleton imitates the loaded layout: a 70% bar for the title, a 40% bar for the
        // subtitle, and a 24.dp square for the badges.
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(.7f)
        )
        Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.itemSpacing)))
        AnimatedSkeleton(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth(.4f)
        )
        // The weighted spacer pushes the square placeholder to the bottom, where the badges sit in
        // the loaded layout.
        Spacer(modifier = Modifier.weight(1f))
        AnimatedSkeleton(
            modifier = Modifier
                .size(24.dp)
        )
    }
}

@ComponentPreview
@Composable
private fun NearbyStopItemPreview() {
    TetTheme {
    }
}
