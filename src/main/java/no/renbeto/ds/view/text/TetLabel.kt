package no.renbeto.ds.view.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton

/**
 * Reusable TetLabel component with optional loading state.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param text The text to display.
 * @param horizontalPadding The start and end padding.
 * @param showSkeleton Shows loading state when true.
 */

@Composable
fun TetLabel(
    modifier: Modifier = Modifier,
    text: String,
    horizontalPadding: Dp = dimensionResource(R.dimen.horizontal_padding),
    showSkeleton: Boolean = false,
    animated: Boolean = false
) {
    if (!showSkeleton) {
        // fillMaxWidth comes before padding, so the padding sits inside the full width and the
        // text is narrower by both side paddings.
        TetText(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .padding(bottom = dimensionResource(R.dimen.bottom_padding)),
            text = text,
            style = TetTheme.typography.label
        )
    } else {
        // Padding is applied before fillMaxWidth(0.6f), so the skeleton takes 60% of the width
        // left after padding. For example, 400dp with 16dp on each side gives 368 × 0.6 ≈ 221dp.
        // The bottom padding matches the text, so the height stays put when loading ends.
        AnimatedSkeleton(
            modifier = modifier
                .padding(horizontal = horizontalPadding)
                .padding(bottom = dimensionResource(R.dimen.bottom_padding))
                .fillMaxWidth(0.6f),
        )
    }
}
