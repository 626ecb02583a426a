/*
 * Draws a screen that asks the user to accept or reject an updated agreement, plus a separate
 * full-screen progress spinner. AgreementUpdateContent keeps no state of its own. It shows the
 * AgreementSummary's title, body and link, and passes every user action back through callbacks.
 * The caller owns acceptButtonState and recomposes with each new value, and that one value drives
 * both the accept button's loading display and whether reject can be pressed. Progress stands
 * alone and shows only a centered indicator.
 */
package no.calvadex.app.feature.updateagreement

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import no.calvadex.app.R
import no.calvadex.lib.data.user.model.AgreementSummary
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText
import preview.AppPreview

/**
 * onAccept receives the summary's agreementId, not the whole summary. onAnimationEnd receives the
 * loading state the button had when it was composed, so the caller can tell which animation
 * finished.
 */
@Composable
fun AgreementUpdateContent(
    agreementSummary: AgreementSummary,
    onReject: () -> Unit,
    onAccept: (String) -> Unit,
    onShowAllAgreement: () -> Unit,
    acceptButtonState: LoadingState,
    onAnimationEnd: (LoadingState) -> Unit,
) {
    // safeDrawingPadding keeps content clear of system bars and cutouts before the content_spacing
    // inset is added. SpaceBetween pushes the button block to the bottom when the text is short.
    // The inner column uses weight(1f, fill = false), so it shrinks to fit short text but never
    // grows past the leftover space. A long body therefore scrolls, and the buttons stay on
    // screen.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .padding(dimensionResource(R.dimen.content_spacing)),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Scrollable agreement text above the fixed action buttons
        Column(
            modifier =
                Modifier.weight(
                    weight = 1f,
                    fill = false,
                ).verticalScroll(rememberScrollState()),
        ) {
            // The illustration is purely decorative, so its null contentDescription makes
            // accessibility services skip it. It has a fixed 180dp size whatever the screen width.
            Image(
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.content_spacing))
                        .size(180.dp)
                        .align(Alignment.CenterHorizontally),
                painter = painterResource(R.drawable.agreement_update_illustration),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.image_spacing)))
            // The title fills the full width so that center alignment works. The body below is not
            // full width and keeps the default text alignment.
            TetText(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.text_horizontal_padding)),
                text = agreementSummary.title,
                style = TetTheme.typography.heading,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
            TetText(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.text_horizontal_padding)),
                text = agreementSummary.body,
            )
        }
        // wrapContentHeight sizes this block to its own children, which leaves all remaining
        // height to the weighted, scrollable column above.
        Column(
            modifier = Modifier.wrapContentHeight(),
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
            // Tapping the link cell only calls onShowAllAgreement. No agreementId is passed, so
            // the caller must already know which agreement to open.
            Cell(
                text = agreementSummary.link,
                trailing = ItemStyle.Trailing.TrailingNavButton,
                onClick = { onShowAllAgreement() },
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Reject is enabled only while acceptButtonState is Default. Once accept moves
                // into any other loading state, reject cannot be tapped, so the user cannot send
                // both answers at once.
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.agreement_update_reject),
                    onClick = onReject,
                    enabled = acceptButtonState == LoadingState.Default,
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.content_spacing)))
                // Both buttons use weight 1f, so they split the row width equally after the fixed
                // spacer between them.
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.agreement_update_accept),
                    onClick = { onAccept(agreementSummary.agreementId) },
                    loadingState = acceptButtonState,
                    onAnimationEnd = { onAnimationEnd(acceptButtonState) },
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
        }
    }
}

/**
 * The preview fills the summary from preview string resources, uses no-op callbacks and passes the
 * Default state, so both buttons appear enabled.
 */
@AppPreview
@Composable
private fun AgreementUpdatePreview() {
    AgreementUpdateContent(
        agreementSummary =
            AgreementSummary(
                agreementId = "",
                title = stringResource(R.string.agreement_update_preview_title),
                body = stringResource(R.string.agreement_update_preview_body),
                link = stringResource(R.string.agreement_update_preview_secondary_title),
            ),
        onReject = {},
        onAccept = {},
        onShowAllAgreement = {},
        acceptButtonState = LoadingState.Default,
        onAnimationEnd = {},
    )
}

@Composable
fun Progress() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
    ) {
        // The indicator is 40dp with a 5dp stroke and takes its color from the progress_indicator
        // resource. It is centered both horizontally and vertically within the full-size column.
        CircularProgressIndicator(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(40.dp),
            strokeWidth = 5.dp,
            color = colorResource(R.color.progress_indicator),
        )
    }
}
