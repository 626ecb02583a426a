/*
 * Shows a full-screen announcement about saving trips: an image, a centered title and description,
 * and a full-width button pinned to the bottom that calls the supplied onClose. A private variant
 * shows the screenshot version as a themed dialog, where both confirming and dismissing call the
 * same onClose. Previews render each one with an empty callback.
 */
package no.calvadex.app.feature.travel.details.savetrip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.text.TetText

import preview.ComponentPreview

/**
 * This composable sets up no theme of its own, so the typography it reads comes from the caller's
 * TetTheme, which the activity provides.
 */
@Composable
fun SaveTripAnnouncementContent(onClose: () -> Unit) {
    // safeDrawingPadding keeps everything clear of system bars and cutouts, and the inner column
    // then adds the screen padding inside that area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.screen_padding)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative, so screen readers skip it
            // and rely on the title text.
            Image(
                painter = painterResource(R.drawable.save_trip_announcement_image),
                contentDescription = null,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.content_spacing)),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            TetText(
                text = stringResource(R.string.save_trip_announcement_title),
                style = TetTheme.typography.title,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            TetText(
                text = stringResource(R.string.save_trip_announcement_description),
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )
            // The weighted spacer takes whatever height is left in the full-size column, which
            // pushes the button to the bottom; when the content already fills the height, it gets
            // none.
            Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                text = stringResource(R.string.save_trip_announcement_button),
                onClick = onClose,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun SaveTripAnnouncementFromScreenshot(
    onClose: () -> Unit,
) {
    TetTheme {
        // Routing onDismissRequest to onClose makes a back press or outside tap behave like the
        // confirm button.
        TetDialog(
            state = DialogContent.Action(
                image = R.drawable.save_trip_screenshot_image,
                title = stringResource(R.string.save_trip_screenshot_title),
                text = stringResource(R.string.save_trip_screenshot_description),
                confirmButtonText = stringResource(R.string.save_trip_screenshot_button),
                onClickConfirmButton = onClose,
                onDismissRequest = onClose,
            ),
        )
    }
}

@ComponentPreview
@Composable
private fun SaveTripAnnouncementFromScreenshotPreview() {
    SaveTripAnnouncementFromScreenshot(onClose = {})
}

@ComponentPreview
@Composable
private fun SaveTripAnnouncementScreenPreview() {
    SaveTripAnnouncementContent(onClose = {})
}
