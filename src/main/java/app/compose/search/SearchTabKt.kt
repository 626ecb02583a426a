/*
 * Lays out the trip and departures tabs side by side and tracks which one is selected. The
 * selection is held in local remembered state that starts from selectedTab. Each button's click
 * first sets that state and then passes the chosen SearchTab value to onTabClicked, so the
 * highlight changes at once while the caller is told of the choice.
 */
package app.compose.search

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R

@Composable
fun SearchTab(
    selectedTab: SearchTab,
    onTabClicked: (SearchTab) -> Unit,
) {
    // The value is taken from selectedTab when this composable first enters composition; after
    // that, only the button clicks below change it.
    var currentTab by remember { mutableStateOf(selectedTab) }

    // IntrinsicSize.Min bounds the row's height, so each button's fillMaxHeight resolves and both
    // tabs come out equally tall. weight(1f) on each button splits the width in half.
    Row(
        Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only this button passes isFirst = true, so SearchTabShape receives a different flag for
        // the leading tab.
        SearchTabButton(
            Modifier.weight(1f),
            selected = currentTab == SearchTab.TripTab,
            isFirst = true,
            tabText = stringResource(R.string.search_tab_trip),
            onClick = {
                currentTab = SearchTab.TripTab
                onTabClicked(SearchTab.TripTab)
            },
        )
        SearchTabButton(
            Modifier.weight(1f),
            selected = currentTab == SearchTab.DeparturesTab,
            isFirst = false,
            tabText = stringResource(R.string.search_tab_departures),
            onClick = {
                currentTab = SearchTab.DeparturesTab
                onTabClicked(SearchTab.DeparturesTab)
            },
        )
    }
}
