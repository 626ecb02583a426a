/*
 * Draws one tab of the search tab row as a Material 3 Tab whose background colour, outline shape
 * and label colour all follow the selected flag. A SearchTabShape built from the tab shape width
 * dimension plus isFirst and selected is used for both the background and the clip, so the fill
 * and the tab's own drawing share one outline. A preview renders a selected first tab.
 */
package app.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.calvadex.app.R

/**
 * The caller supplies the modifier, so width or weight comes from outside. fillMaxHeight only
 * takes effect when the parent bounds the height, as SearchTab's intrinsic-height row does.
 */
@Composable
fun SearchTabButton(
    modifier: Modifier,
    selected: Boolean,
    isFirst: Boolean,
    tabText: String,
    onClick: () -> Unit,
) {

        // The background is painted with the shape before the clip is applied, so the clip bounds
        // what the Tab draws afterwards, such as its pressed indication and content, to that same
        // outline. The remembered interaction source keeps one instance across recompositions.
        Tab(
            modifier =
                modifier
                    .fillMaxHeight()
                    .background(
                        color =
                            if (selected) {
                                TetTheme.colors.tab.selectedBackground
                            } else {
                                TetTheme.colors.tab.background
                            },
                        shape =
                            SearchTabShape(
                                dimensionResource(R.dimen.search_tab_shape_width),
                                isFirst = isFirst,
                                isSelected = selected,
                            ),
                    )
                    .clip(
                        SearchTabShape(
                            dimensionResource(R.dimen.search_tab_shape_width),
                            isFirst = isFirst,
                            isSelected = selected,
                        ),
                    ),
            selected = selected,
            onClick = onClick,
            interactionSource = remember { MutableInteractionSource() },
        ) {
            // The label is padded by a dimension resource and centred, and its colour switches
            // between the selected and unselected tab text colours.
            TetText(
                modifier = Modifier.padding(dimensionResource(R.dimen.search_tab_label_padding)),
                text = tabText,
                style = TetTheme.typography.labelLarge,
                color =
                    if (selected) {
                        TetTheme.colors.tab.textSelected
                    } else {
                        TetTheme.colors.tab.textUnselected
                    },
                textAlign = TextAlign.Center,
            )
        }
}



/**
 * Shows the selected, leading-position state inside TetTheme with a click handler that does
 * nothing.
 */
@Preview
@Composable
private fun SearchTabButtonNewPreview() {
    TetTheme {
        SearchTabButton(
            modifier = Modifier,
            selected = true,
            isFirst = true,
            tabText = "Search",
            onClick = {},
        )
    }
}
