/*
 * Renders the full-screen empty state of the receipt list: a decorative illustration above a
 * secondary-colored body text from the receipt_list_empty string, both centered and inset by the
 * default horizontal padding, plus a themed preview.
 */
package items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun ReceiptListEmptyScreen() {
    // fillMaxSize, together with centered arrangement and alignment, keeps the illustration and
    // text as one group in the middle of the space the parent gives.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative.
        // FillWidth scales it to the padded width and keeps its aspect ratio.
        Image(
            painter = painterResource(R.drawable.illustration_receipts_empty),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_default)),
            contentScale = ContentScale.FillWidth,
        )
        // Fixed 24 dp gap that does not follow the dimension resources used for the padding.
        Spacer(Modifier.height(24.dp))
        TetText(
            text = stringResource(R.string.receipt_list_empty),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_default)),
            style = TetTheme.typography.body,
            color = TetTheme.colors.text.secondary,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ReceiptListEmptyScreenPreview() {
    // TetTheme wraps the preview because the screen reads TetTheme.typography and TetTheme.colors.
    TetTheme {
        ReceiptListEmptyScreen()
    }
}
