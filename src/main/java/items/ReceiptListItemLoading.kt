/*
 * Draws an empty, flat card with rounded corners as a placeholder receipt list row, plus a theme
 * preview that stacks three of these cards.
 */
package items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetCardDefaults
import preview.ThemePreviews

@Composable
@Suppress("FunctionNaming")
fun ReceiptListItemLoading() {
    // The content lambda is empty, so the card shows only its colors and shape, and zero elevation
    // gives it no shadow; the corner radius reuses the V2 dimension that sets the vertical
    // padding.
    Card(
        modifier =
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.U2),
                vertical = dimensionResource(R.dimen.V2),
            ),
        shape = RoundedCornerShape(CornerSize(dimensionResource(R.dimen.V2))),
        colors = TetCardDefaults.cardColors(),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
    }
}

@ThemePreviews
@Composable
@Suppress("FunctionNaming")
private fun ReceiptListItemLoadingPreview() {
    // Stacking three copies shows how the padding spaces consecutive rows.
    Column {
        ReceiptListItemLoading()
        ReceiptListItemLoading()
        ReceiptListItemLoading()
    }
}
