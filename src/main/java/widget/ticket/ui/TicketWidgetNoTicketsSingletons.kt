/*
 * Keeps the no-tickets row body as one stored lambda that a Glance Row can take directly as its
 * content, drawing a weighted spacer and then a 104 dp wide image.
 */
package widget.ticket.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import no.calvadex.app.R

internal object TicketWidgetNoTicketsSingletons {
    val noTicketsRowLambda: @Composable RowScope.() -> Unit = {
        noTicketsRowContent()
    }

    @Suppress("FunctionNaming")
    @Composable
    private fun RowScope.noTicketsRowContent() {
        // Takes all free width, which pushes the image to the row's end.
        Spacer(modifier = GlanceModifier.defaultWeight())

        Image(
            provider = ImageProvider(R.drawable.ticket_widget_no_tickets),
            contentDescription = null,
            modifier = GlanceModifier.width(104.dp),
        )
    }
}
