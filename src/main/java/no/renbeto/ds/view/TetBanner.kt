/*
 * Draws a full-width banner of fixed height with one line of centred text, optionally flanked by a
 * leading and a trailing icon button. The banner passes each icon id and click callback to
 * TetIconButton and fills the missing side with a blank box. Four previews show it inside
 * TetTheme: with both icons, with both icons at triple font scale, with only the trailing icon,
 * and with no icons.
 */
package no.renbeto.ds.view

import preview.PreviewMarker
import resources.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
@PreviewMarker
private fun BannerPreview() = TetTheme {
    TetBanner(
        text = "Banner",
        iconRes = android.R.drawable.ic_dialog_info,
        secondIconRes = android.R.drawable.ic_menu_close_clear_cancel
    )
}

/**
 * Triple font scale checks that the text stays on one ellipsized line inside the fixed 68dp height
 * instead of growing the row.
 */
@Preview(fontScale = 3f)
@Composable
private fun BannerPreviewBig() {
    TetTheme {
        TetBanner(
            text = "Banner",
            iconRes = android.R.drawable.ic_dialog_info,
            secondIconRes = android.R.drawable.ic_menu_close_clear_cancel
        )
    }
}

@Composable
@PreviewMarker
private fun BannerPreviewEnd() = TetTheme {
    TetBanner(text = "Banner", secondIconRes = android.R.drawable.ic_menu_close_clear_cancel)
}

@Composable
@PreviewMarker
private fun BannerPreviewNone() = TetTheme { TetBanner(text = "Banner") }

/**
 * Each icon is drawn only when its resource id is non-null. A null click callback still draws the
 * icon button, but pressing it does nothing.
 */
@Composable
fun TetBanner(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = TetTheme.colors.text.primary,
    @DrawableRes iconRes: Int? = null,
    iconContentDescription: String = "",
    onFirstClick: (() -> Unit)? = null,
    @DrawableRes secondIconRes: Int? = null,
    secondContentDescription: String = "",
    onSecondClick: (() -> Unit)? = null
) {
    // The height stays at 68dp whatever the text size, and SpaceBetween pushes the icons to the
    // two ends.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(68.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // An empty box of icon size keeps the text centred when only one side has an icon
        if (iconRes != null) TetIconButton(iconRes = iconRes, contentDescription = iconContentDescription) { onFirstClick?.invoke() }
        else if (secondIconRes != null) Box(Modifier.size(36.dp))

        // Weight 1f gives the text all the width the icons leave, so a long string is cut with an
        // ellipsis instead of pushing an icon out.
        TetText(
            text,
            Modifier.weight(1f).padding(dimensionResource(R.dimen.banner_text_padding)),
            TetTheme.typography.body,
            textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // With neither icon set, no placeholder is added on either side and the text spans the
        // whole row.
        if (secondIconRes != null) TetIconButton(iconRes = secondIconRes, contentDescription = secondContentDescription) { onSecondClick?.invoke() }
        else if (iconRes != null) Box(Modifier.size(36.dp))
    }
}
