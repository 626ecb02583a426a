/*
 * Renders a clickable card that shows where a search starts from. It has a fixed subtitle label,
 * followed by one of three things: the chosen place name, a select-location prompt when there is
 * no name, or an EmphasizedMyPosition item when the name matches the localized title. All three
 * strings are resolved first. TetCard then wraps a Row in which the label keeps its natural width
 * and the trailing element fills the rest through weight(1f). Clicks on the card and on
 * EmphasizedMyPosition both go to the same onFromClicked callback. A themed preview draws the card
 * through a lambda held in FromSearchCardSingletons.
 */
package app.compose.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.search.results.list.EmphasizedMyPosition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

/**
 * A null name shows the select-location prompt in secondary colour; a name equal to the localized
 * title string shows EmphasizedMyPosition instead of text.
 */
@Composable
fun FromSearchCard(
    name: String?,
    onFromClicked: () -> Unit,
) {
    // The my-position case is chosen by plain string equality with this resolved title, so it
    // works only when the caller passes exactly the localized wording for the current locale.
    val title = stringResource(R.string.search_card_title)
    val subtitle = stringResource(R.string.search_card_subtitle)
    // This prompt appears only when name is null.
    val selectLocationText = stringResource(R.string.search_card_select_location)

    // Vertical padding is fixed at 12dp on each side. With the row's 24dp minimum height, this
    // gives a content area at least 12 + 24 + 12 = 48dp tall.
    TetCard(
        modifier = Modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.search_card_corner_radius)),
        contentPadding =
            PaddingValues(
                horizontal = dimensionResource(R.dimen.search_card_spacing),
                vertical = 12.dp,
            ),
        onClick = onFromClicked,
    ) {
        // defaultMinSize keeps the row at least 24dp tall even when the texts are shorter, but it
        // still lets the row grow, for example at larger font scales.
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label has no weight, so it is measured first at its natural width, and the
            // weighted element after it gets the width that is left.
            TetText(
                modifier =
                    Modifier
                        .padding(end = dimensionResource(R.dimen.search_card_spacing))
                        .semantics {
                            // EmphasizedMyPosition's semantics are cleared, so in that case the
                            // label also announces the name; otherwise the name text is read as
                            // its own node.
                            contentDescription =
                                if (name == title) {
                                    "$subtitle $name"
                                } else {
                                    // For example, if the subtitle is "From" and the name is "Oslo
                                    // S", the label is announced as just "From" and the name text
                                    // follows as its own node.
                                    subtitle
                                }
                        },
                text = subtitle,
                style = TetTheme.typography.label,
            )
            // A name equal to the title string gets its own item instead of plain text
            if (name == title) {
                // Its click goes to the same onFromClicked as the card, so tapping either area
                // triggers the same action.
                EmphasizedMyPosition(
                    onClick = { onFromClicked() },
                    modifier =
                        Modifier
                            .clearAndSetSemantics { }
                            .weight(1f),
                )
            } else {
                // weight(1f) gives the name or prompt all of the row width left after the label
                // and its end padding.
                TetText(
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                    text = name ?: selectLocationText,
                    color =
                        if (name == null) {
                            // Secondary colour is used only for the select-location prompt. Any
                            // non-null name takes the primary colour in the other branch.
                            TetTheme.colors
                                .text
                                .secondary
                        } else {
                            TetTheme.colors
                                .text
                                .primary
                        },
                )
            }
        }
    }
}

@ThemePreviews
@Composable
private fun FromSearchCardPreview() {
    // The content lambda comes from a singleton, so the same lambda instance is passed to TetTheme
    // every time the preview recomposes.
    TetTheme(content = FromSearchCardSingletons.previewLambda)
}
