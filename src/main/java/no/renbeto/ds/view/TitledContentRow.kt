/*
 * Draws a full-width row with a title at the start and an optional value at the end, read by
 * accessibility services as one node. The title and value each carry weight 1f, so after a fixed
 * spacer they split the leftover width equally. When the value is null, the title's weight lets it
 * fill the row alone. The value can be wrapped in a selection container so it can be copied, and
 * an optional content description replaces its text semantics.
 */
package no.renbeto.ds.view

import preview.PreviewMarker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import no.renbeto.ds.themes.TetTheme

import resources.R

@Composable
fun TitledContentRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String?,
    contentDescription: String? = null,
    isSelectable: Boolean = false,
) {
    // Merging descendants makes screen readers announce title and value together as one item; the
    // empty block adds no properties of its own.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = title,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
            style = TetTheme.typography.body.copy(
                color = TetTheme.colors.text.primary
            )
        )
        // The spacer only separates two texts, so it is skipped together with the value.
        if (value != null) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.titled_content_row_spacing)))
            if (isSelectable) {
                // The weight goes on the container, which is the direct Row child, and the inner
                // text fills it, so the value still gets half the spare width.
                SelectionContainer(modifier = Modifier.weight(1f)) {
                    Text(
                        text = value,
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                // A given description overrides the value's text semantics; with
                                // null the visible value is used.
                                contentDescription?.let { text = AnnotatedString(it) }
                            }
                            .fillMaxWidth(),
                        textAlign = TextAlign.End,
                        style = TetTheme.typography.body.copy(
                            color = TetTheme.colors.text.primary
                        )
                    )
                }
            } else {
                Text(
                    text = value,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            // This is the same override as the selectable branch, but here the
                            // text itself carries the weight.
                            contentDescription?.let { text = AnnotatedString(it) }
                        }
                        .weight(1f),
                    textAlign = TextAlign.End,
                    style = TetTheme.typography.body.copy(
                        color = TetTheme.colors.text.primary
                    )
                )
            }
        }
    }
}

@Composable
@PreviewMarker
private fun RowWithTitledContentDefaultPreview() {
    TetTheme {
        TitledContentRow(
            title = "Kontakt",
            value = "dodo",
            contentDescription = "Kontakt abc"
        )
    }
}

@Preview
@Composable
private fun RowWithNoContentPreview() {
    TetTheme {
        // With a null value this preview shows the title-only layout.
        TitledContentRow(
            title = "Kontakt",
            value = null,
            contentDescription = "Kontakt abc"
        )
    }
}

@Preview
@Composable
private fun RowWithLongContentPreview() {
    TetTheme {
        // A long value wraps within its half of the row instead of pushing the title aside.
        TitledContentRow(
            title = "Kontakt",
            value = "ockkdlsdoidkosd odkosodksdok dosdodd",
            contentDescription = "Kontakt abc dodosdô"
        )
    }
}
