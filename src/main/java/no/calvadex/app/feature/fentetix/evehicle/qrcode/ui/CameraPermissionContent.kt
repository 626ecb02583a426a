/*
 * Shows a vertically stacked, centred block with a title, a message and a full-width button
 * labelled from the open-settings string, whose click is passed straight to onClick. All text
 * comes from string resources and both gaps come from dimension resources. Changing wording or
 * spacing therefore means editing resources, not this code.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.text.TetText

@Composable
fun CameraPermissionContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is chained after the caller's modifier, so padding passed by the caller shows
    // outside the coloured area.
    Column(
        modifier = modifier.background(TetTheme.colors.base.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TetText(
            text =
                stringResource(
                    R.string.qr_code_camera_permission_title,
                ),
            style = TetTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        // The two spacers set the gap below the title and the gap above the button.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.camera_permission_title_spacing)))
        TetText(
            text =
                stringResource(
                    R.string.qr_code_camera_permission_message,
                ),
            style = TetTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.camera_permission_button_spacing)))
        FlatButton(
            text = stringResource(R.string.open_settings_button_text),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
