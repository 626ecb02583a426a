/*
 * Shows a camera-permission screen built from a CameraPermissionUiState. An icon, a title and a
 * message are centred and evenly spaced near the top, with a full-width primary button at the
 * bottom. The state object supplies every text resource and the button's click action, so the
 * layout has no branching of its own. The preview renders the variant with a rationale shown.
 */
package camera

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

/**
 * The caller's modifier applies only to the outer column, and iconRes lets callers swap the
 * default illustration.
 */
@Composable
public fun CameraPermissionMessage(
    modifier: Modifier = Modifier,
    uiState: CameraPermissionUiState,
    @DrawableRes iconRes: Int = R.drawable.camera_permission_image,
) {
    // The weighted spacer below has space to fill only when the caller's modifier gives this
    // column a bounded height, as fillMaxHeight does in the preview.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Keeping the icon, title and message in their own column means the spacedBy gap applies
        // only between them, never between the message and the button.
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // spacedBy also adds one default_spacing gap after this spacer, so the icon sits 120dp
            // plus that gap below the top.
            Spacer(Modifier.height(120.dp))
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(120.dp),
            )
            TetText(
                text = stringResource(uiState.getTitleRes()),
                style = TetTheme.typography.title,
                textAlign = TextAlign.Center,
            )
            TetText(
                text = stringResource(uiState.getMessageRes()),
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
        // Pushes the button to the bottom of the screen
        Spacer(Modifier.weight(1f))
        // Both the label and the click handler come from the same state branch, so the button's
        // text always matches what tapping it does.
        PrimaryButton(
            stringResource(uiState.getButtonTextRes()),
            uiState.primaryAction,
            Modifier.fillMaxWidth(),
        )
    }
}

@Preview
@Composable
private fun CameraPermissionMessagePreview() {
    TetTheme {
        // With permissionGranted false and shouldShowRationale true, the preview shows the
        // open-settings texts and button.
        CameraPermissionMessage(
            modifier = Modifier
                .fillMaxHeight()
                .background(TetTheme.colors.background.primary)
                .padding(dimensionResource(R.dimen.default_spacing)),
            uiState = CameraPermissionUiState(
                permissionGranted = false,
                shouldShowRationale = true,
                onAllowClick = {},
                onGoToSettingsClick = {},
            ),
        )
    }
}
