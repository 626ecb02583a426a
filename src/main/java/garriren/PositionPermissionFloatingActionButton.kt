/*
 * Draws the position-permission action as a PrimaryButton with a string-resource label and a start
 * icon, and passes clicks straight to the caller. Its preview renders the shared no-op lambda from
 * PositionPermissionFabSingletons inside TetTheme.
 */
package garriren

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton

@Composable
fun PositionPermissionFloatingActionButton(onClick: () -> Unit) {
    // No background is passed, so the look comes from PrimaryButton's defaults.
    PrimaryButton(
        text = stringResource(AppResources.StringIds.position_permission),
        onClick = onClick,
        startIconRes = AppResources.Dimens.ic_position_permission,
    )
}

@Preview
@Composable
private fun PositionPermissionFloatingActionButtonPreview() {
    // The click handler here is empty, so the preview only shows the button.
    TetTheme(content = PositionPermissionFabSingletons.buttonContent)
}
