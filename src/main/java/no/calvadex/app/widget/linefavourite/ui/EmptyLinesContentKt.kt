/*
 * Shows a placeholder for a widget with no lines: a centred column holding an image, an
 * explanatory message and a filled button. The button runs whatever Action the caller passes in.
 * The message, button text, icon and spacing all come from resources, and the button colours come
 * from TetGlanceColors. The preview passes an Action with no behaviour of its own.
 */
package no.calvadex.app.widget.linefavourite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.appwidget.components.FilledButton
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import glance.TetGlanceColors
import glance.TetGlanceDefaults
import glance.TetGlanceText
import glance.TetGlanceTheme
import no.calvadex.app.AppResources

@Composable
fun EmptyLinesContent(onClick: Action) {
    // The context is needed only for getString on the message; the button text is read through
    // glanceStringResource instead.
    val context = LocalContext.current
    Column(
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription leaves the image out of accessibility announcements, since the
        // message text already says what the state is.
        Image(
            provider = ImageProvider(AppResources.Dimens.empty_lines_image),
            contentDescription = null,
            modifier = GlanceModifier.size(72.dp),
        )
        // The font size is fixed at 14sp here and does not come from a dimension resource like the
        // spacing does.
        TetGlanceText(
            text = context.getString(AppResources.StringIds.empty_lines_message),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        // This uses the same spacing resource as the spacer after the button, so the gap above and
        // below the button is equal.
        Spacer(
            modifier =
                GlanceModifier.height(
                    TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.empty_content_spacing),
                ),
        )
        // onClick is passed through unchanged, so the caller decides what the button opens. The
        // container and content colours are wrapped in ColorProvider because the Glance button
        // colours take providers, not plain colours.
        FilledButton(
            text = TetGlanceDefaults.glanceStringResource(AppResources.StringIds.empty_lines_button_text),
            onClick = onClick,
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(TetGlanceColors.colors.button.container),
                    contentColor = ColorProvider(TetGlanceColors.colors.button.content),
                ),
            icon = ImageProvider(AppResources.Dimens.empty_lines_button_icon),
        )
        // This trailing gap keeps the button away from the bottom edge of the centred column.
        Spacer(
            modifier =
                GlanceModifier.height(
                    TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.empty_content_spacing),
                ),
        )
    }
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview
@Composable
private fun EmptyLinesContentPreview() {
    TetGlanceTheme.glanceTheme(
        context = LocalContext.current,
    ) {
        // The empty anonymous Action only fills the required parameter so the preview can render.
        EmptyLinesContent(
            onClick = object : Action {},
        )
    }
}
