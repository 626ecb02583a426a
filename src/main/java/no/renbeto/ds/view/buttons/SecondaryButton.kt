package no.renbeto.ds.view.buttons

import preview.PreviewMarker
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import designsystem.R
import no.renbeto.ds.themes.TetTheme

/**
 * Passes the parameters AnimatedProgressButtonBase takes through unchanged (it has no content
 * colour, corner, full-width, isLoading or long-click slot; its width and height slots are the
 * start and end icons), fixing only the background to OCEAN.
 * The padding default reads a dimension resource, so it is resolved during composition.
 */
@Composable
public fun SecondaryButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconRes: Int? = null,
    endIconRes: Int? = null,
    size: ButtonEnums.ButtonSize = ButtonEnums.ButtonSize.LARGE,
    padding: PaddingValues = PaddingValues(horizontal = dimensionResource(R.dimen.button_horizontal_padding)),
    loadingState: LoadingState = LoadingState.Default,
    cornerRadius: Float? = null,
    fullWidth: Boolean = true,
    contentDescription: String? = null,
    isLoading: Boolean = false,
    onLongClick: (() -> Unit)? = null,
    onAnimationEnd: (() -> Unit)? = null,
) {
    AnimatedProgressButtonBase(
        text = text,
        onClick = onClick,
        modifier = modifier,
        width = iconRes,
        height = endIconRes,
        enabled = enabled,
        state = loadingState,
        size = size,
        contentDescription = contentDescription,
        padding = padding,
        background = ButtonBackground.OCEAN,
        onAnimationEnd = onAnimationEnd,
    )
}

@Suppress("UnusedPrivateMember")
@PreviewMarker
@Composable
private fun SecondaryButtonDefaultPreview() {
    // The samples read TetTheme.colors, so they must render inside TetTheme.
    TetTheme {
        SecondaryButtonSamples.previewContent()
    }
}
