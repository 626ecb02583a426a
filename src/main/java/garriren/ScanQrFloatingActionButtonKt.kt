/*
 * Floating action button that triggers QR scanning, built on the design system's animated progress
 * button. A TetTheme-wrapped preview is included.
 */
package garriren

import androidx.compose.runtime.Composable
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.AnimatedProgressButtonBase
import no.renbeto.ds.view.buttons.ButtonBackground
import no.renbeto.ds.view.buttons.LoadingState
import preview.ComponentPreview
import resources.StringResources

@Composable
fun ScanQrFloatingActionButton(onClick: () -> Unit) {
    AnimatedProgressButtonBase(
        text = StringResources.resolveString(AppResources.StringIds.scanQrButtonLabel),
        state = LoadingState.Default,
        onClick = onClick,
        size = AppResources.Dimens.scanQrButtonSize,
        backgroundColor = TetTheme.colors.background.fab,
        background = ButtonBackground.OCEAN
    )
}

@ComponentPreview
@Composable
private fun ScanQrFloatingActionButtonPreview() {
    // The button reads TetTheme colours, so the preview has to run inside the theme.
    TetTheme {
        ScanQrFloatingActionButton(onClick = {})
    }
}
