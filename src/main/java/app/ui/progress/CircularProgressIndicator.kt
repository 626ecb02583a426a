/*
 * Wraps Material 3's indeterminate circular progress indicator, so app code gets the theme's
 * accent progress colour and a 3 dp stroke by default.
 */
package app.ui.progress

import androidx.compose.material3.CircularProgressIndicator as MaterialCircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 3.dp,
    color: Color = TetTheme.colors.accent.progressIndicator,
) {
    MaterialCircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
    )
}

/**
 * Renders the indicator with every default, showing the theme colour and the default stroke width.
 */
@Preview
@Composable
private fun CircularProgressIndicatorPreview(modifier: Modifier = Modifier) {
    CircularProgressIndicator()
}
