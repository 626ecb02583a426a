/*
 * Draws a clickable card holding a two-way arrow icon and calls onSwapQueryPlaces when it is
 * tapped. The caller supplies the accessibility text. Colours and sizes come from TetTheme and
 * dimension resources.
 */
package app.compose.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import preview.ComponentPreview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard

@Composable
fun QueryContentSwapButton(
    swapButtonContentDescription: String,
    onSwapQueryPlaces: () -> Unit,
) {
    // Elevation uses a sizing dimension. The single spacing value pads all four sides of the icon.
    TetCard(
        containerColor = TetTheme.colors.card.background,
        elevation = dimensionResource(R.dimen.sizing_size_small),
        contentPadding = PaddingValues(dimensionResource(R.dimen.spacing_size_small)),
        onClick = onSwapQueryPlaces,
        content = {
            Icon(
                painter = painterResource(R.drawable.icons_twoway_arrow_24),
                contentDescription = swapButtonContentDescription,
                tint = TetTheme.colors.card.icon,
            )
        }
    )
}

@ComponentPreview
@Composable
private fun QueryContentSwapButtonPreview() {
    TetTheme {
        QueryContentSwapButton(
            swapButtonContentDescription = "Swap",
            onSwapQueryPlaces = {},
        )
    }
}
