/*
 * Draws a scrollable sheet with only the top corners rounded. Its children are a header, a
 * decorative illustration, a message and a full-width retry button, centred horizontally with even
 * gaps. The preview wraps it in TetTheme so the theme colours resolve.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.evehicle.qrcode.ui.BottomSheetHeader
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

/**
 * Sheet content for the fentetix filter's empty state. Closing and retrying are left to the
 * caller's callbacks.
 */
@Composable
fun FenteTixFilterEmptyState(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    retryAction: () -> Unit
) {
    // Modifier order matters here. The background comes before the padding, so the colour and
    // rounded corners cover the padded area too. The scroll comes after the padding, so content
    // scrolls inside a fixed inset. The gap between children uses the same dimension as that
    // inset.
    Column(
        modifier = modifier
            .background(
                TetTheme.colors.background.primary,
                RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.bottom_sheet_spacing),
                    topEnd = dimensionResource(R.dimen.bottom_sheet_spacing)
                )
            )
            .padding(dimensionResource(R.dimen.bottom_sheet_spacing))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.bottom_sheet_spacing)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val title = stringResource(R.string.fentetix_filter_empty_title)
        // The header gets the same primary background as the column, so it blends with the sheet.
        BottomSheetHeader(
            title = title,
            onCloseClick = onCloseClick,
            modifier = Modifier.background(TetTheme.colors.background.primary)
        )
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and the message text carries the meaning.
        Image(
            painter = painterResource(R.drawable.fentetix_filter_empty_illustration),
            contentDescription = null
        )
        TetText(
            text = stringResource(R.string.fentetix_filter_empty_message)
        )
        // fillMaxWidth overrides the column's centring, so the button spans the padded width. A
        // tap calls retryAction directly.
        PrimaryButton(
            text = stringResource(R.string.retry),
            onClick = retryAction,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview
@Composable
private fun FenteTixFilterEmptyStatePreview(modifier: Modifier = Modifier) {
    // The preview passes no-op callbacks, so tapping close or retry does nothing.
    TetTheme {
        FenteTixFilterEmptyState(
            onCloseClick = {},
            retryAction = {}
        )
    }
}
