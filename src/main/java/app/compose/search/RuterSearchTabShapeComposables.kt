/*
 * Draws a fixed sample of a two-tab search bar, shown twice so that each tab takes both the
 * selected and the unselected look. Each material3 Tab gets a background whose shape comes from
 * SearchTabShape, with the corner radius read from one dimension resource. tabRowContent lays out
 * both rows, and the public lambda fields wrap the private composables so other code can place
 * them in composition. Selection is set by constants on each tab rather than held in state, so
 * every recomposition draws the same picture.
 */
package app.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

object RuterSearchTabShapeComposables {
    /**
     * The lambda's type is inferred as a composable () -> Unit from the annotation, so it can only
     * be invoked from inside composition, where it draws tabRowContent.
     */
    val tabRowLambda = @Composable {
        tabRowContent()
    }
    /**
     * These are typed with a ColumnScope receiver because material3 Tab takes its content as a
     * ColumnScope lambda. Holding them as object fields means the same instances are passed to Tab
     * on every recomposition.
     */
    val tab1NotSelectedLambda: @Composable ColumnScope.() -> Unit = { tab1NotSelectedText() }
    val tab2SelectedLambda: @Composable ColumnScope.() -> Unit = { tab2SelectedText() }
    val tab1SelectedLambda: @Composable ColumnScope.() -> Unit = { tab1SelectedText() }
    val tab2NotSelectedLambda: @Composable ColumnScope.() -> Unit = { tab2NotSelectedText() }

    @Composable
    private fun tabRowContent() {
        // The two rows of two tabs together pass all four isFirst/isSelected combinations to
        // SearchTabShape: first only, selected only, both, then neither.
        Column {
            // fillMaxWidth with weight(1f) on both tabs splits the padded width evenly. For
            // example, 400dp minus 20dp padding on each side leaves 360dp, which gives 180dp per
            // tab.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
            ) {
                // The background colour, the isSelected flag given to SearchTabShape and Tab's
                // selected argument must agree. Changing one without the others draws a tab whose
                // colour, outline and selection semantics disagree.
                Tab(
                    modifier = Modifier
                        .background(
                            color = TetTheme.colors.background.unselectedTab,
                            shape = SearchTabShape(
                                cornerRadius = dimensionResource(R.dimen.search_tab_corner_radius),
                                isFirst = true,
                                isSelected = false,
                            ),
                        )
                        .weight(1f),
                    selected = false,
                    onClick = { onLeftTabClickA() },
                    content = tab1NotSelectedLambda,
                )
                // isFirst = false marks the right-hand tab. Its corner radius comes from the same
                // dimension resource as its neighbour, so both edges of the pair use one radius.
                Tab(
                    modifier = Modifier
                        .background(
                            color = TetTheme.colors.background.selectedTab,
                            shape = SearchTabShape(
                                cornerRadius = dimensionResource(R.dimen.search_tab_corner_radius),
                                isFirst = false,
                                isSelected = true,
                            ),
                        )
                        .weight(1f),
                    selected = true,
                    onClick = { onLeftTabClickB() },
                    content = tab2SelectedLambda,
                )
            }
            // The second row keeps the layout but swaps which tab carries the selected colour and
            // flags.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
            ) {
                Tab(
                    modifier = Modifier
                        .background(
                            color = TetTheme.colors.background.selectedTab,
                            shape = SearchTabShape(
                                cornerRadius = dimensionResource(R.dimen.search_tab_corner_radius),
                                isFirst = true,
                                isSelected = true,
                            ),
                        )
                        .weight(1f),
                    selected = true,
                    onClick = { onRightTabClickA() },
                    content = tab1SelectedLambda,
                )
                Tab(
                    modifier = Modifier
                        .background(
                            color = TetTheme.colors.background.unselectedTab,
                            shape = SearchTabShape(
                                cornerRadius = dimensionResource(R.dimen.search_tab_corner_radius),
                                isFirst = false,
                                isSelected = false,
                            ),
                        )
                        .weight(1f),
                    selected = false,
                    onClick = { onRightTabClickB() },
                    content = tab2NotSelectedLambda,
                )
            }
        }
    }

    /**
     * Each text helper shows only a fixed label naming its tab and selection state. This lets the
     * drawn result be checked by eye against the flags passed in tabRowContent.
     */
    @Composable
    private fun tab1NotSelectedText() {
        TetText("Tab1, not selected")
    }

    @Composable
    private fun tab2SelectedText() {
        TetText("Tab 2, selected")
    }

    @Composable
    private fun tab1SelectedText() {
        TetText("Tab1, selected")
    }

    @Composable
    private fun tab2NotSelectedText() {
        TetText("Tab 2, not selected")
    }

    private fun onLeftTabClickA() {
    }

    private fun onLeftTabClickB() {
    }

    private fun onRightTabClickA() {
    }

    private fun onRightTabClickB() {
    }
}
