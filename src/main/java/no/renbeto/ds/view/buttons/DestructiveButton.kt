package no.renbeto.ds.view.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import preview.PreviewMarker
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonDefaults.ButtonSize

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
    // Every argument is forwarded unchanged, and only backgroundProvider and textColor are fixed
    // here, so this function's defaults decide the size, loading and animation unless a caller
    // overrides them.
    AnimatedProgressButtonBase(
        text = text,
        loadingType = loadingType,
        onClick = onClick,
        modifier = modifier,
        startIcon = startIcon,
        endIcon = endIcon,
        enabled = enabled,
        backgroundProvider = TetTheme.colors.semantic.destructive,
        textColor = ButtonBackground.RED,
        progress = progress,
        size = size,
        animated = animated,
        accessibilityLabel = accessibilityLabel,
        contentDescription = contentDescription,
        onLongClick = onLongClick,
    )
}

/**
 * The preview renders inside TetTheme because the button reads its colors from TetTheme.colors.
 */
@PreviewMarker
@Composable
private fun RedButtonDefaultPreview() = TetTheme(content = DestructiveButtonSingletons.previewLambda)
