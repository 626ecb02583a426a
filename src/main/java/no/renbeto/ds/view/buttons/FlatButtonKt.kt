package no.renbeto.ds.view.buttons

import preview.PreviewMarker
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize

@Composable
fun FlatButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    startIcon: Int? = null,
    endIcon: Int? = null,
    size: ButtonSize = ButtonSize.LARGE,
    loadingState: LoadingState = LoadingState.Default,
    maxWidth: Float? = null,
    hasBorder: Boolean = true,
    lastEdited: String? = null,
    hideLastEdited: Boolean = false,
    onSecondaryClick: (() -> Unit)? = null,
    ) {
    // The arguments AnimatedProgressButtonBase takes pass through unchanged (its width and height
    // slots are the start and end icons; it has no border, last-edited, secondary-click or
    // max-width slot); both background colours are fixed, so callers cannot change them.
    AnimatedProgressButtonBase(
        text = text,
        state = loadingState,
        onClick = onClick,
        modifier = modifier,
        width = startIcon,
        height = endIcon,
        backgroundColor = Color.Transparent,
        background = ButtonBackground.OCEAN,
        size = size,
        enabled = enabled,
    )
}

@PreviewMarker
@Composable
private fun FlatButtonDefaultPreview() {
    TetTheme {
        // Only the required arguments are set, so this shows the defaults: large, enabled,
        // bordered, without icons.
        FlatButton(
            text = "Offshore water site",
            onClick = { },
        )
    }
}
