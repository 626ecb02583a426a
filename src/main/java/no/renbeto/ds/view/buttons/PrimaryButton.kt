package no.renbeto.ds.view.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import preview.PreviewMarker

/**
 * PrimaryButton reads TetTheme.colors, so the preview has to be wrapped in TetTheme.
 */
@PreviewMarker
@Composable
private fun PrimaryButtonDefaultPreview() {
    TetTheme {
        PrimaryButton(
            text = "PrimaryButton",
            onClick = { },
        )
    }
}

/**
 * The parameters AnimatedProgressButtonBase takes are passed unchanged (its width and height
 * slots are the start and end icons); it has no full-width or long-click slot, so those are not
 * passed on. Only the background and text colors are fixed here.
 */
@Composable
public fun PrimaryButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    startIconRes: Int? = null,
    endIconRes: Int? = null,
    size: ButtonSize = ButtonSize.LARGE,
    loadingState: LoadingState = LoadingState.Default,
    progress: Float? = null,
    fullWidth: Boolean = true,
    contentDescription: String? = null,
    stateDescription: String? = null,
    onLongClick: (() -> Unit)? = null,
    onAnimationEnd: (() -> Unit)? = null,
) {
    // This is read from the theme on each composition, so the button follows whichever TetTheme
    // palette encloses it.
    val backgroundColor = TetTheme.colors.palette.buttonPrimary

    AnimatedProgressButtonBase(
        text = text,
        onClick = onClick,
        modifier = modifier,
        width = startIconRes,
        height = endIconRes,
        enabled = enabled,
        backgroundColor = backgroundColor,
        background = ButtonBackground.BACKGROUND_SECONDARY,
        state = loadingState,
        progress = progress,
        size = size,
        contentDescription = contentDescription,
        stateDescription = stateDescription,
        onAnimationEnd = onAnimationEnd,
    )
}
