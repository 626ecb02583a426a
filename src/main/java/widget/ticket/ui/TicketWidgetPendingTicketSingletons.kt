/*
 * Holds stored composable lambdas for the pending-ticket layout: a row body that places the
 * pending image after a weighted spacer, so the image lands at the row's end, and a fixed sample
 * call of ticketWidgetPendingTicket that the preview uses.
 */
package widget.ticket.ui

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import no.calvadex.app.R
import no.calvadex.app.widget.openTicketInspector

internal object TicketWidgetPendingTicketSingletons {
    val pendingTicketRowLambda: @Composable RowScope.() -> Unit = {
        pendingTicketRowContent()
    }

    @Suppress("FunctionNaming")
    @Composable
    private fun RowScope.pendingTicketRowContent() {
        Spacer(modifier = GlanceModifier.defaultWeight())

        Image(
            provider = ImageProvider(R.drawable.ticket_widget_pending_ticket),
            contentDescription = null,
        )
    }

    /**
     * The title and description are hardcoded sample text here, while the success preview reads
     * its strings from resources.
     */
    @Suppress("FunctionNaming")
    val pendingTicketLambda: @Composable () -> Unit = {
        ticketWidgetPendingTicket(
            title = "Pending ticket",
            description = "Activates today, 10:12",
            onClick = openTicketInspector(""),
        )
    }
}
