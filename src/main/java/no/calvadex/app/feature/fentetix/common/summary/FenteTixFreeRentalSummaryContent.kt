/*
 * Renders a scrollable summary screen, centred horizontally: an illustration, a title, a body text
 * and a full-width close button, with the vertical gaps taken from dimension resources. Its only
 * behaviour is handing button taps to the caller's onCloseClick. The preview wraps the screen in
 * TetTheme so that theme colours resolve.
 */
package no.calvadex.app.feature.fentetix.common.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

/**
 * The default contentPadding uses summary_content_padding for start, end and bottom, and a
 * separate value for the top. Passing any PaddingValues replaces all four sides.
 */
@Composable
fun FenteTixFreeRentalSummaryContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        start = dimensionResource(R.dimen.summary_content_padding),
        top = dimensionResource(R.dimen.summary_content_top_padding),
        end = dimensionResource(R.dimen.summary_content_padding),
        bottom = dimensionResource(R.dimen.summary_content_padding),
    ),
    onCloseClick: () -> Unit,
) {
    // Padding comes before verticalScroll, so the inset sits outside the scrolling viewport and
    // does not scroll with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription keeps the image out of accessibility announcements. Fit scales
        // it to lie within the full width and 120 dp height without cropping.
        Image(
            painter = painterResource(R.drawable.free_rental_summary_illustration),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_content_padding)))
        TetText(
            text = stringResource(R.string.free_rental_summary_title),
            color = TetTheme.colors.titleText,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_text_spacing)))
        TetText(text = stringResource(R.string.free_rental_summary_body))
        // Reuses the top-padding dimension as the gap above the button.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_content_top_padding)))
        // Arguments are positional, so their order must match PrimaryButton's parameter order.
        PrimaryButton(
            stringResource(R.string.close),
            onCloseClick,
            Modifier.fillMaxWidth(),
        )
    }
}

@Preview
@Composable
private fun FenteTixFreeRentalSummaryContentPreview() {
    TetTheme {
        // onCloseClick is the only required argument, and the no-op here makes the button inert.
        FenteTixFreeRentalSummaryContent(
            onCloseClick = {},
        )
    }
}
