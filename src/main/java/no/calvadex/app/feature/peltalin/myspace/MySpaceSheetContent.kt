/*
 * Lays out the My Space sheet as one vertically scrolling column in a fixed order. Items with no
 * fixed placement come first, sorted by priority. Then come the search inputs, device-time
 * warnings, items placed below search and items placed last, followed by a bottom spacer. The last
 * two groups pass through combineRowItems before rendering. A preview renders the sheet with no
 * items.
 */
package no.calvadex.app.feature.peltalin.myspace

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.departure.HomeEvent
import app.departure.MySpaceItem
import kotlin.random.Random
import no.calvadex.app.R
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import no.renbeto.ds.themes.TetTheme
import preview.DevicePreview
import app.compose.search.MySpaceSearchContent
import app.compose.search.SearchTab

/**
 * launcher defaults to null and is forwarded as searchLauncher only to items drawn after the
 * search content.
 */
@Composable
fun MySpaceSheetContent(
    selectedTab: SearchTab,
    from: Place?,
    to: Place?,
    data: List<MySpaceItem>,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    onClick: (HomeEvent) -> Unit,
    launcher: ManagedActivityResultLauncher<SearchParameters, Outcome<SearchResult>>? = null,
) {
    // scrollState is hoisted, so the caller owns and can read the scroll position.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
    ) {
        val horizontalPadding = dimensionResource(R.dimen.spacing_horizontal)
        val verticalPadding = dimensionResource(R.dimen.spacing_vertical)
        // This local modifier shadows the parameter: every child gets fresh padding, and the
        // caller's modifier applies only to the Column.
        val modifier = Modifier
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            )

        // Items whose priority is BELOW_SEARCH, LAST or TOP are dropped here. TOP items match no
        // later filter, so they appear only if they are device-time warnings. The rest are ordered
        // by comparing their priority values.
        data
            .filter { it.priority != MySpaceItem.Placement.BELOW_SEARCH }
            .filter { it.priority != MySpaceItem.Placement.LAST }
            .filter { it.priority != MySpaceItem.Placement.TOP }
            .sortedWith { o1, o2 -> o1.priority.compareTo(o2.priority) }
            .forEach { item ->
                MySpaceItem(mySpaceItem = item, onClick = onClick, modifier = modifier)
            }

        MySpaceSearchContent(
            selectedTab = selectedTab,
            from = from,
            to = to,
            modifier = modifier,
            onClick = onClick,
        )

        // Device-time warnings are picked by type, whatever their priority, so they sit directly
        // under the search content.
        data
            .filterIsInstance<MySpaceItem.MySpaceDeviceTimeWarning>()
            .forEach { item ->
                MySpaceItem(mySpaceItem = item, onClick = onClick, modifier = modifier, searchLauncher = launcher)
            }

        // The inequality check keeps the time-warning item, already drawn by the block above, out
        // of this group.
        data
            .filter { it.priority == MySpaceItem.Placement.BELOW_SEARCH }
            .filter { it != MySpaceItem.MySpaceDeviceTimeWarning }
            .combineRowItems()
            .forEach { item ->
                MySpaceItem(mySpaceItem = item, onClick = onClick, modifier = modifier, searchLauncher = launcher)
            }
        // Items placed LAST are drawn after every other group, with only the spacer below them.
        data
            .filter { it.priority == MySpaceItem.Placement.LAST }
            .combineRowItems()
            .forEach { item ->
                MySpaceItem(mySpaceItem = item, onClick = onClick, modifier = modifier, searchLauncher = launcher)
            }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_horizontal)))
    }
}

/**
 * With empty data, only the search content and the bottom spacer render, using the first SearchTab
 * entry.
 */
@DevicePreview
@Composable
private fun MySpaceContentWithActiveRentalAndSituationPreview() {
    TetTheme {
        MySpaceSheetContent(
            selectedTab = SearchTab.entries.first(),
            from = null,
            to = null,
            modifier = Modifier,
            data = emptyList(),
            scrollState = rememberScrollState(),
            onClick = {},
        )
    }
}

// Ordering function that ignores both arguments and returns a random result.
@Composable
private fun randomSort() = remember {
    { _: Any?, _: Any? ->
        Random.nextInt(-1, 1)
    }
}
