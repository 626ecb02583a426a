/*
 * Composable that draws a loading placeholder made of animated skeleton bars at fixed fractions of
 * the available width. Three bars sit at the start edge, 60%, 40% and 40% wide, separated by a
 * spacing from dimension resources. An 80 dp gap follows, then a centred bar 20% wide.
 */
package rendanix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import preview.ThemePreviews
import androidx.compose.ui.res.dimensionResource

@Composable
fun RendaNixLoading(
    modifier: Modifier = Modifier,
) {
    // The column has no horizontal alignment set, so the bars start at the leading edge unless a
    // bar aligns itself.
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        AnimatedSkeleton(
            modifier = Modifier.fillMaxWidth(0.6f),
        )
        Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.spacing_loading_rows)))
        AnimatedSkeleton(
            modifier = Modifier.fillMaxWidth(0.4f),
        )
        Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.spacing_loading_rows)))
        AnimatedSkeleton(
            modifier = Modifier.fillMaxWidth(0.4f),
        )
        // This fixed 80 dp gap comes from code rather than a dimension resource.
        Spacer(modifier = Modifier.height(height = 80.dp))
        // Only this bar overrides the column's alignment; it is centred horizontally.
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(0.2f)
                .align(alignment = Alignment.CenterHorizontally),
        )
    }
}

/**
 * The preview renders the placeholder inside `TetTheme` with default arguments.
 */
@ThemePreviews
@Composable
private fun RendaNixLoadingPreview() {
    TetTheme {
        RendaNixLoading()
    }
}
