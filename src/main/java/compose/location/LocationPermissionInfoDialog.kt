/*
 * Draws a modal dialog about location permission: an image, a title, a description, a tappable
 * link row and a full-width confirm button, stacked in a centred column. The caller supplies three
 * callbacks. Dismissal by tapping outside or pressing back goes to onDismissRequest, the link row
 * goes to onLinkClicked and the button goes to onPositiveAction. The dialog does not remove
 * itself, so the caller must stop composing it inside those callbacks for it to close. The preview
 * renders it through the shared lambda, whose callbacks do nothing.
 */
package compose.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

@Composable
fun LocationPermissionInfoDialog(
    onLinkClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    onPositiveAction: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        // The outer box paints the container colour across the full dialog width, with corners
        // rounded by a radius of dialog_spacing. The column inside draws its own background on
        // top, using the same radius.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = TetTheme.colors.surface.backgroundContainer,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.dialog_spacing))
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // Padding comes after the background in the modifier chain, so the background covers
            // the padded area and the content sits inset by dialog_padding.
            Column(
                modifier = Modifier
                    .background(
                        color = TetTheme.colors.surface.background,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.dialog_spacing))
                    )
                    .padding(dimensionResource(R.dimen.dialog_padding)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image has a null content description, so accessibility services treat it as
                // decorative and skip it.
                Image(
                    painter = painterResource(R.drawable.location_permission_image),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.icon_spacing)))

                TetText(
                    text = stringResource(R.string.has_trippic_already_pickup_code_title),
                    style = TetTheme.typography.title
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dialog_spacing)))

                // This top padding adds to the spacer above it, so the gap between title and
                // description is twice dialog_spacing.
                TetText(
                    text = stringResource(R.string.has_trippic_already_pickup_code_description),
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.dialog_spacing)),
                    color = TetTheme.colors.surface.bodyText
                )

                Spacer(modifier = Modifier.height(42.dp))

                // Link row is read as a single element by accessibility services
                Row(
                    modifier = Modifier
                        .clickable { onLinkClicked() }
                        .semantics(mergeDescendants = true) {},
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has a null description, so the merged row is announced only by its
                    // link text.
                    Icon(
                        painter = painterResource(R.drawable.ic_link),
                        contentDescription = null,
                        tint = TetTheme.colors.surface.link
                    )

                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dialog_spacing)))

                    TetText(
                        text = stringResource(R.string.has_trippic_already_pickup_code_continue),
                        style = TetTheme.typography.caption,
                        color = TetTheme.colors.surface.link
                    )
                }

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dialog_padding)))

                // fillMaxWidth stretches the button to the widest width the column allows, inside
                // its dialog_padding. A tap only calls onPositiveAction and leaves closing the
                // dialog to the caller.
                PrimaryButton(
                    text = stringResource(R.string.has_trippic_already_ok),
                    onClick = { onPositiveAction() },
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }
}

@Preview
@Composable
private fun LocationPermissionInfoDialogPreview() {
    TetTheme {
        LocationPermissionDialogSingletons.locationPermissionDialogLambda()
    }
}
