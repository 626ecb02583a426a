/*
 * Shows one situation as a vertically centred page that scrolls when it is taller than the screen:
 * a priority icon, then title, description and advice, one tappable cell per info link and an
 * optional note. The situation's text fields and the link list may each be null, and any null one
 * is skipped. Link taps go out through onLinkClicked with the link's uri, so the caller decides
 * how to open it.
 */
package app.feature.situation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toSpanned
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText

/**
 * The note is passed separately from the situation and is drawn only when it is non-null.
 */
@Composable
fun SituationPagerContent(
    situation: Situation,
    note: String?,
    onLinkClicked: (String) -> Unit,
) {
    // Arrangement.Center together with the inner column's weight(1f, fill = false) centres short
    // content. Once content outgrows the page, the inner column is capped at the remaining height
    // and scrolls instead.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.content_spacing)),
        verticalArrangement = Arrangement.Center,
    ) {
        // Scrollable content that only takes the height it needs
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false),
        ) {
            // The icon follows situation.priority. A null contentDescription leaves it out of
            // accessibility, so the title carries the meaning.
            Icon(
                painter = painterResource(id = SituationUtils.priorityIcon(situation.priority)),
                contentDescription = null,
                modifier = Modifier
                    .height(56.dp)
                    .width(56.dp),
                tint = TetTheme.colors.content.primary,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.icon_bottom_spacing)))

            // The text goes through toSpanned and then toString, so a Spanned keeps its characters
            // but loses its styling spans. A null title draws nothing, but the spacers around it
            // stay.
            situation.title?.toSpanned()?.let { title ->
                TetText(
                    text = title.toString(),
                    style = TetTheme.typography.title,
                    color = TetTheme.colors.content.primary,
                )
            }

            // The spacers are unconditional, so when description or advice is null two gaps end up
            // next to each other.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

            situation.description?.toSpanned()?.let { description ->
                TetText(
                    text = description.toString(),
                    style = TetTheme.typography.body,
                    color = TetTheme.colors.content.primary,
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

            situation.advice?.toSpanned()?.let { advice ->
                TetText(
                    text = advice.toString(),
                    style = TetTheme.typography.body,
                    color = TetTheme.colors.content.primary,
                )
            }
            // A null infoLinks list adds nothing. Each link gets its own spacer above it, so the
            // links are spaced the same way as the text blocks.
            situation.infoLinks?.forEach { infoLink ->
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
                // A link with no label falls back to the common "more" string. A click passes only
                // infoLink.uri.
                Cell(
                    text = infoLink.label ?: stringResource(R.string.common_more),
                    icon = R.drawable.ic_link_arrow,
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                    onClick = { onLinkClicked(infoLink.uri) },
                )
            }

            // This gap is added even when there is no note, so the end of the column keeps the
            // same padding.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.note_top_spacing)))

            note?.let {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The note icon's size reuses the content_spacing dimension, so it scales with
                    // the page spacing.
                    Icon(
                        modifier = Modifier.size(dimensionResource(R.dimen.content_spacing)),
                        painter = painterResource(id = R.drawable.ic_note),
                        contentDescription = null,
                        tint = TetTheme.colors.content.primary,
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.note_icon_spacing)))
                    // The note uses TetText's default style and colour, not the explicit primary
                    // colour used above.
                    TetText(text = note)
                }
            }
        }
    }
}

/**
 * The preview passes a null note, so the note row never shows in it.
 */
@Preview
@Composable
private fun SituationPagerContentPreview() {
    TetTheme {
        SituationPagerContent(
            situation = SituationSamples.getSampleSituation(),
            note = null,
            onLinkClicked = {},
        )
    }
}
