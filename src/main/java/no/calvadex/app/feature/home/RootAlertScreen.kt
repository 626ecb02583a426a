/*
 * Draws a full-screen, horizontally centred alert with an optional icon, title and message, and an
 * optional primary button below them. RootAlertScreen sets the background, outer padding and
 * insets, then passes the icon and text ids to ScrollableContent. That content takes the leftover
 * height, so the button stays below it even when the text is long. Each part is drawn only when
 * its resource id is non-null. If every id is null, only the padded background remains.
 */
package no.calvadex.app.feature.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

@Composable
internal fun RootAlertScreen(
    @DrawableRes iconRes: Int? = null,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    @StringRes primaryButtonTextRes: Int? = null,
    onPrimaryButtonClicked: () -> Unit,
) {
    // The fixed padding comes before safeDrawingPadding, so system bar and cutout insets are added
    // inside the dimension padding rather than replacing it.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(TetTheme.colors.background.primary)
                .padding(
                    horizontal = dimensionResource(R.dimen.root_alert_horizontal_padding),
                    vertical = dimensionResource(R.dimen.root_alert_vertical_padding),
                )
                .safeDrawingPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ScrollableContent(
            iconRes = iconRes,
            titleRes = titleRes,
            messageRes = messageRes,
        )

        // The button appears only when a label id is given. onPrimaryButtonClicked is still
        // required, but nothing can call it when the label is null.
        if (primaryButtonTextRes != null) {
            PrimaryButton(
                text = stringResource(primaryButtonTextRes),
                onClick = onPrimaryButtonClicked,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.root_alert_content_spacing)),
            )
        }
    }
}

@Composable
private fun ColumnScope.ScrollableContent(
    @DrawableRes iconRes: Int?,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
) {
    // weight(1f) makes this column fill the height left after the button. The remembered scroll
    // state keeps long text reachable inside that space instead of pushing the button off screen.
    Column(
        modifier =
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (iconRes != null) {
            // A null contentDescription marks the image as decorative for screen readers. Because
            // padding follows size, the bottom padding is taken from inside the 120 dp box rather
            // than added to it.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(120.dp)
                        .padding(bottom = dimensionResource(R.dimen.root_alert_vertical_padding)),
            )
        }

        if (titleRes != null) {
            TetText(
                text = stringResource(titleRes),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.root_alert_title_spacing)),
                style = TetTheme.typography.heading,
                textAlign = TextAlign.Center,
                isHeading = true,
            )
        }
        if (messageRes != null) {
            TetText(
                text = stringResource(messageRes),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.root_alert_content_spacing)),
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
    }
}
