/*
 * Draws the button as an AnimatedProgressButtonBase with a string-resource label, the theme's fab
 * background colour and the OCEAN background, forwarding clicks unchanged. The loading state is
 * always LoadingState.Default, so callers can't change it through this function. The preview wraps
 * the shared no-op lambda from FollowLiveVehicleFabSingletons in TetTheme.
 */
package garriren

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.AnimatedProgressButtonBase
import no.renbeto.ds.view.buttons.ButtonBackground
import no.renbeto.ds.view.buttons.LoadingState

@Composable
fun FollowLiveVehicleFloatingActionButton(onClick: () -> Unit) {
    AnimatedProgressButtonBase(
        text = stringResource(AppResources.StringIds.follow_live_vehicle),
        state = LoadingState.Default,
        backgroundColor = TetTheme.colors.background.fab,
        onClick = onClick,
        // The base's width slot is the text's start icon (BaseButtonText's iconStart).
        width = AppResources.Dimens.ic_follow_live_vehicle,
        background = ButtonBackground.OCEAN,
    )
}

@Preview
@Composable
private fun FollowLiveVehicleFloatingActionButtonPreview() {
    // The preview reuses the shared lambda, so it renders the same call as that object, with an
    // empty click handler.
    TetTheme(content = FollowLiveVehicleFabSingletons.buttonContent)
}
