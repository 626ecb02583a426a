/*
 * Draws the ticket widget's loading state with Glance: a tappable column that fills the widget's
 * width and shows a loading icon and a bold status line. TicketWidgetLoading applies the palette
 * background, 16 dp padding and the click action. loadingTicketWidgetContent then emits the
 * children in order: image, flexible spacer, text. The preview functions route through the same
 * public composable inside TetGlanceTheme, at a 200 by 200 dp frame.
 */
package widget.ticket.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import androidx.glance.text.FontWeight
import glance.TetGlanceColors
import glance.TetGlanceText
import glance.TetGlanceTheme
import no.calvadex.app.R
import no.calvadex.app.widget.openTicketInspector

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(heightDp = 200, widthDp = 200)
@Composable
private fun LoadingTicketWidgetPreview() {
    val context = LocalContext.current
    TetGlanceTheme.glanceTheme(context) { loadingTicketWidgetPreviewContent(context) }
}

@GlanceComposable
@Composable
private fun loadingTicketWidgetPreviewContent(context: Context) {
    // Gives the preview an action from openTicketInspector, so the preview uses the same call
    // shape as the live widget.
    TicketWidgetLoading(
        context = context,
        onClick = openTicketInspector("")
    )
}

@GlanceComposable
@Composable
fun TicketWidgetLoading(
    context: Context,
    onClick: Action
) {
    // The modifier order matters: the fill and the background are set first, so the padding insets
    // only the content. Making the whole column clickable gives it one tap target.
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(TetGlanceColors.colors.palette.widgetBackground)
            .padding(16.dp)
            .clickable(onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        loadingTicketWidgetContent(context)
    }
}

@GlanceComposable
@Composable
private fun ColumnScope.loadingTicketWidgetContent(context: Context) {
    val loadingText = context.getString(R.string.loadingText)

    Image(
        provider = ImageProvider(R.drawable.loadingIcon),
        modifier = GlanceModifier.size(104.dp),
        contentDescription = null
    )

    // Takes the leftover height, so the icon stays at the top and the status line at the bottom
    // whenever the column has spare room.
    Spacer(modifier = GlanceModifier.defaultWeight())

    TetGlanceText(
        text = loadingText,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}
