/*
 * Draws a one-row bottom sheet header on the theme's surface colour, with a headline title on the
 * left and a modal close button on the right that calls onCloseClick.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.ModalCloseButton

@Composable
fun BottomSheetHeader(
    title: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the inner Row, not the Surface, so any padding it adds lands
    // inside the surface colour.
    Surface(
        color = TetTheme.colors.base.surface,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TetText(
                text = title,
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(end = dimensionResource(R.dimen.bottom_sheet_header_title_padding_end)),
                style = TetTheme.typography.headline,
                color = TetTheme.colors.base.onSurface,
            )
            ModalCloseButton(onCloseClicked = onCloseClick)
        }
    }
}

/**
 * The preview shows the header in light and dark themes with a fixed title and a close handler
 * that does nothing.
 */
@PreviewLightDark
@Composable
private fun BottomSheetHeaderPreview(modifier: Modifier = Modifier) {
    BottomSheetHeader(
        title = "This is a bottom sheet header",
        onCloseClick = {},
    )
}
