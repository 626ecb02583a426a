/*
 * Draws the loading placeholder for the travellers step: a top gap, a list of five placeholder
 * rows, a section gap, one more row and an animated button skeleton. The whole column is merged
 * into one accessibility node with a single skeleton label, and a weighted spacer pushes the
 * button skeleton to the bottom.
 */
package no.calvadex.app.feature.travel.drt.travellers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList

// Placeholder row shown while the travellers are loading
private val shimmerItem = ListItem.NormalItem(
    text = "",
    secondaryText = "Lorem Ipsum",
    trailing = ItemStyle.Trailing.Add,
    isLoading = true,
    onClick = {},
)

@Composable
fun DemandResponsiveTransportTravellersSkeletonScreen(modifier: Modifier = Modifier) {
    val labelSkeleton = stringResource(AppResources.StringIds.skeletonContentDescription)
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = labelSkeleton
        },
    ) {
        Spacer(
            Modifier.height(
                dimensionResource(AppResources.ResourceIdsF.skeletonTopSpacing),
            ),
        )
        // The same row instance is repeated; it has no click action and is drawn in its loading
        // state.
        TetList(items = List(5) { shimmerItem })
        Spacer(
            Modifier.height(
                dimensionResource(AppResources.ResourceIdsF.skeletonSectionSpacing),
            ),
        )
        TetList(items = listOf(shimmerItem))
        // Takes all height left over, which only reaches the bottom when the caller gives the
        // column a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        AnimatedSkeleton(
            modifier = Modifier.fillMaxWidth(),
            size = ButtonEnums.ButtonSize.LARGE,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DemandResponsiveTransportTravellersSkeletonScreenPreview() {
    TetTheme {
        DemandResponsiveTransportTravellersSkeletonScreen()
    }
}
