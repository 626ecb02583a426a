/*
 * Lays out a chip's body as a horizontally centred row: an optional leading icon drawn by ChipIcon
 * plus a fixed spacer, then a column with the primary label and, if set, a secondary label. Both
 * labels take their styles from TetTheme typography, and neither label exposes its own semantics
 * to accessibility services.
 */
package no.renbeto.ds.view.tetchip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextDecoration
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun ChipContent(item: ChipItem<*>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and spacer appear only when leadingIcon is non-null, so a warning item with no
        // leadingIcon gets no icon slot here.
        if (item.leadingIcon != null) {
            ChipIcon(item = item)
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.chip_icon_spacing)))
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The primary label is capped at one line, while the secondary label has no line
            // limit.
            TetText(
                text = item.primaryText,
                style = TetTheme.typography.primaryLabel
                    .copy(
                        textDecoration =
                            when {
                                // Setting None explicitly replaces any decoration the primaryLabel
                                // style already carries.
                                item.isWarning -> TextDecoration.Underline
                                else -> TextDecoration.None
                            }
                    ),
                modifier = Modifier.clearAndSetSemantics { },
                maxLines = 1,
            )
            // The secondary label's decoration comes from the item, not from isWarning.
            if (item.secondaryText != null) {
                TetText(
                    text = item.secondaryText,
                    style =
                        TetTheme.typography.secondaryLabel
                            .copy(textDecoration = item.secondaryTextDecoration),
                    modifier = Modifier.clearAndSetSemantics { },
                )
            }
        }
    }
}
