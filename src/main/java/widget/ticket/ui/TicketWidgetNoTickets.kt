/*
 * Draws the ticket widget's empty state with Glance: a full-size tappable column that shows a
 * localized message above an illustration pushed to the bottom. The caller supplies the Context
 * used to resolve the string and the Action fired on tap. A preview composable renders it at 200
 * by 200 dp inside the app theme.
 */
package widget.ticket.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import androidx.glance.text.FontWeight
import glance.TetGlanceColors
import glance.TetGlanceText
import glance.TetGlanceTheme
import no.calvadex.app.AppResources
import no.calvadex.app.widget.openTicketInspector

/**
 * This preview is for design time only, and its click action is given an empty string argument.
 */
@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(heightDp = 200, widthDp = 200)
@Composable
private fun NoTicketsWidgetPreview() {
    val context = LocalContext.current
    TetGlanceTheme.glanceTheme(context) {
        TicketWidgetNotTickets(
            context = context,
            onClick = openTicketInspector("")
        )
    }
}

@Composable
fun TicketWidgetNotTickets(
    context: Context,
    onClick: Action,
) {
    // The click action is on the outer column, so a tap anywhere on the widget fires onClick.
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(TetGlanceColors.colors.palette.widgetBackground)
            .padding(16.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.Top
    ) {
        // The text is read through the passed Context, so it follows that Context's resources and
        // locale.
        val contentText = context.getString(AppResources.StringIds.ticket_widget_no_tickets)
        TetGlanceText(
            text = contentText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal
        )
        // defaultWeight takes the remaining height, which pushes the illustration row to the
        // bottom.
        Spacer(modifier = GlanceModifier.defaultWeight())
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            // A null contentDescription lets accessibility services skip the image, so only the
            // message is announced.
            Image(
                provider = ImageProvider(AppResources.DrawableIds.ticket_widget_no_tickets_illustration),
                contentDescription = null,
            )
        }
    }
}
