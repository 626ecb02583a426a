/*
 * Renders the My Space peek as one vertically scrolling column driven by the caller's ScrollState:
 * a centered greeting heading, then the items whose placement is TOP. Clicks on the items are
 * forwarded as a HomeEvent through onClick.
 */
package no.calvadex.app.feature.peltalin.myspace

import app.departure.HomeEvent
import app.departure.MySpaceItem
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.TetPreview
import androidx.compose.ui.res.dimensionResource
import kotlin.random.Random

/**
 * The preview spreads the fake adapter's test data into a new list, so the composable receives a
 * plain List of items.
 */
@TetPreview
@Composable
private fun MySpaceContentWithActiveRentalAndSituationPreview() {
    TetTheme {
        MySpacePeekContent(
            greeting = "Hei Kari",
            data = listOf(*MySpaceAdapterFake.testDataWithActiveRentalAndSituation().toTypedArray()),
            scrollState = remember { ScrollState(0) },
            onClick = {},
        )
    }
}

@Composable
internal fun MySpacePeekContent(
    greeting: String,
    data: List<MySpaceItem>,
    scrollState: ScrollState,
    onClick: (HomeEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // One padding modifier built from dimension resources is shared by the greeting and every
    // item, so their margins line up.
    val padding = Modifier.padding(
        horizontal = dimensionResource(R.dimen.my_space_peek_margin),
        vertical = dimensionResource(R.dimen.my_space_peek_padding_vertical),
    )

    // Items placed anywhere other than TOP are dropped, so an empty list or one with no TOP items
    // renders only the greeting.
    val dataTop =
        data.filter { it.priority == MySpaceItem.Placement.TOP }

    Column(
        modifier = modifier.verticalScroll(scrollState)
    ) {
        TetText(
            text = greeting,
            padding.then(Modifier.fillMaxWidth()),
            style = TetTheme.typography.peekHeaderText,
            color = TetTheme.colors.text.peekContentTextColor,
            textAlign = TextAlign.Center,
            isHeading = true,
        )
        dataTop.sortedBy { it.priority }.forEach {
            MySpaceItem(it, onClick, padding)
        }
    }
}

@Composable
private fun <T> randomSort(): (T, T) -> Int = remember { { _: T, _: T -> Random.nextInt(-1, 1) } }
