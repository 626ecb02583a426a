/*
 * Draws a round badge around a short text label, with a themed border, fill and text color. The
 * box is clipped to a circle and is at least 24dp on each side, so a short label stays round.
 * Longer text widens the box, and the 50% corner shape then turns it into a pill. The previews
 * show it inside TetTheme with a two-character name, at double font scale, and with a long name.
 */
package no.renbeto.ds.view.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

@Composable
fun Puck(puckName: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so any size or padding it sets applies outside the clip,
    // border and fill. sizeIn is last and only sets a minimum, so the text can make the box
    // larger.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .border(1.dp, TetTheme.colors.content.primary, CircleShape)
                .background(TetTheme.colors.surface.puck)
                .sizeIn(minWidth = 24.dp, minHeight = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 7dp horizontal padding keeps the text off the curved edges. With no vertical
        // padding, the height comes from the text line or the 24dp minimum, whichever is larger.
        TetText(
            text = puckName,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 7.dp),
            style = TetTheme.typography.label,
            color = TetTheme.colors.content.primary,
        )
    }
}

@ThemePreviews
@Composable
private fun PuckPreview() {
    TetTheme {
        Puck(puckName = "42")
    }
}

/**
 * Doubling the font scale checks that the label grows the badge past its 24dp minimum rather than
 * being clipped.
 */
@Preview(fontScale = 2.0f)
@Composable
private fun PuckLargeFontPreview() {
    TetTheme {
        Puck(puckName = "42")
    }
}

@ThemePreviews
@Composable
private fun PuckLongNamePreview() {
    TetTheme {
        // A long name makes the badge much wider than it is tall, showing the pill shape.
        Puck(puckName = "Long puck name")
    }
}
