package no.renbeto.ds.view.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import preview.PreviewMarker
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize

/**
 * Button with destructive styling, drawn by [AnimatedProgressButtonBase] with the red background.
 *
 * @param text Button label.
 * @param onClick Click handler.
 * @param modifier Modifier for layout configuration.
 * @param enabled Controls whether the button is interactive.
 * @param startIcon Optional start icon resource.
 * @param endIcon Optional end icon resource.
 * @param size Size variant (LARGE, MEDIUM, SMALL).
 * @param loadingType Loading indicator variant passed to the base button.
 * @param progress Optional progress value.
 * @param animated Animation flag passed to the base button.
 * @param onLongClick Optional long click handler.
 */
@Composable
fun DestructiveButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    startIcon: Int? = null,
    endIcon: Int? = null,
    size: ButtonSize? = ButtonSize.LARGE,
    loadingType: LoadingState? = LoadingState.Default,
    progress: Float? = null,
    animated: Boolean = true,
    accessibilityLabel: String? = null,
    contentDescription: String? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // The arguments AnimatedProgressButtonBase takes are forwarded (its width and height slots are
    // the start and end icons; it has no animation, accessibility-label or long-click slot; a null
    // size or loading state gives its default), and only the background colours are fixed here.
    AnimatedProgressButtonBase(
        text = text,
        state = loadingType ?: LoadingState.Default,
        onClick = onClick,
        modifier = modifier,
        width = startIcon,
        height = endIcon,
        enabled = enabled,
        backgroundColor = TetTheme.colors.semantic.destructive,
        background = ButtonBackground.RED,
        progress = progress,
        size = size ?: ButtonSize.LARGE,
        contentDescription = contentDescription,
    )
}

/**
 * The preview renders inside TetTheme because the button reads its colors from TetTheme.colors.
 */
@PreviewMarker
@Composable
private fun RedButtonDefaultPreview() = TetTheme(content = DestructiveButtonSingletons.previewLambda)
