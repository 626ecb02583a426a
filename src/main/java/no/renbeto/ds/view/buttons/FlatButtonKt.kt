package no.renbeto.ds.view.buttons

import preview.PreviewMarker
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.L0_2
import no.renbeto.ds.themes.DefaultPreview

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
    // Every argument passes through unchanged except size, which becomes style; both background
    // colours are fixed, so callers cannot change them.
    AnimatedProgressButtonBase(
        text = text,
        loadingState = loadingState,
        onClick = onClick,
        modifier = modifier,
        backgroundColor = L0_2.b.s(),
        iconBackgroundColor = ButtonBackground.OCEAN,
        style = size,
        hasBorder = hasBorder,
        lastEdited = lastEdited,
        hideLastEdited = hideLastEdited,
        onSecondaryClick = onSecondaryClick,
        startIcon = startIcon,
        endIcon = endIcon,
        maxWidth = maxWidth,
        enabled = enabled,
    )
}

@PreviewMarker
@Composable
private fun FlatButtonDefaultPreview() {
    DefaultPreview {
        // Only the required arguments are set, so this shows the defaults: large, enabled,
        // bordered, without icons.
        FlatButton(
            text = "Offshore water site",
            onClick = { },
        )
    }
}
