/*
 * Renders a block of text as a column in which every bullet character starts its own bullet row
 * and any other text becomes a plain indented line. BulletPointText splits the input into lines
 * and passes each bullet line to BulletPoint, which draws the bullet glyph with horizontal spacing
 * beside the text.
 */
package no.calvadex.app.feature.usernotice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun BulletPoint(text: String, bullet: Char, textStyle: TextStyle, color: Color) {
    Row(
        Modifier.padding(bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TetText(
            text = bullet.toString(),
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.bullet_spacing)
            ),
            style = textStyle,
            color = color,
        )
        // The weight makes long text wrap within the width left after the bullet. Only the bullet
        // glyph gets the color argument.
        TetText(
            text = text,
            modifier = Modifier.weight(1f),
            style = textStyle,
        )
    }
}

@Composable
fun BulletPointText(
    text: String,
    bullet: Char = '•',
    textStyle: TextStyle = TetTheme.typography.body,
    color: Color = TetTheme.colors.text.primary,
) {
    // Put every bullet on its own line, then render bullet lines and plain lines separately
    val lines = text.replace(bullet.toString(), "\n$bullet").split("\n")

    Column {
        lines.forEach {
            val line = it.trim()
            if (line.startsWith(bullet)) {
                // Dropping exactly one character removes the bullet that the check above
                // guarantees is there.
                val strippedLine = line.substring(1)
                BulletPoint(strippedLine.trim(), bullet, textStyle, color)
            } else if (line.isNotEmpty()) {
                TetText(
                    text = line,
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.bullet_text_indent)),
                    style = textStyle)
            }
        }
    }
}
