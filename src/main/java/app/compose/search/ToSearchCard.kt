/*
 * Renders a clickable destination card with a caption row holding a hint and a description,
 * followed by the chosen destination. When the label equals the localized "me" string, the card
 * shows the emphasized my-position element. Otherwise it shows the label, or a placeholder when
 * the label is null. The click on the card and the click on the my-position element both call
 * onToClicked.
 */
package app.compose.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.compose.common.ComposableWithDependentWidth
import no.calvadex.app.feature.search.results.list.EmphasizedMyPosition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

@Composable
fun ToSearchCard(
    label: String?,
    onToClicked: () -> Unit,
) {
    // These strings are resolved once per composition. The label is checked against "me" by exact
    // string equality, so only a label that matches the localized text takes the my-position
    // branch.
    val me = stringResource(R.string.me)
    val placeholder = stringResource(R.string.search_card_placeholder)
    val hint = stringResource(R.string.search_card_hint)
    val description = stringResource(R.string.search_card_description)
    TetCard(
        modifier = Modifier
            .defaultMinSize(minHeight = 50.dp),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.search_card_spacing),
            vertical = 12.dp
        ),
        onClick = onToClicked,
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ComposableWithDependentWidth(
                false,
                {
                    TetText(
                        hint,
                        Modifier
                            .semantics {
                                // For a label equal to the "me" text, screen readers hear "hint"
                                // followed by the label. In every other case they hear only the
                                // hint, because the label is read from its own text node.
                                contentDescription = if (me == label) "$hint $label" else hint
                            },
                        style = TetTheme.typography.caption
                    )
                },
                {
                    TetText(
                        description,
                        Modifier
                            .padding(end = dimensionResource(R.dimen.search_card_spacing)),
                        style = TetTheme.typography.caption
                    )
                }
            )
            // The let block also runs when the label is null. Inside it, it is the label itself,
            // which may be null.
            label.let {
                // The user's own position is shown as the emphasized my-position item
                if (me == label) {
                    // Its semantics are cleared so that assistive tools do not announce it again,
                    // since the hint's description already includes the label.
                    EmphasizedMyPosition(
                        onClick = { onToClicked() },
                        modifier = Modifier
                            .fillMaxHeight()
                            .clearAndSetSemantics { }
                    )
                } else {
                    // Weight 1f gives this text the row width that the caption leaves. A null
                    // label shows the placeholder in the secondary color, and a non-null label
                    // shows in the primary color.
                    TetText(
                        it ?: placeholder,
                        Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        color = if (it == null) {
                            TetTheme.colors.text.secondary
                        } else {
                            TetTheme.colors.text.primary
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ToSearchCardPreview() {
    TetTheme {
        // Previews the card with a fixed label and a click handler that does nothing.
        ToSearchCard(label = "Jernbanetorget") { }
    }
}
