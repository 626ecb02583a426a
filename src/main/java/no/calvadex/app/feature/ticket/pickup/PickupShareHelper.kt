/*
 * Shares a ticket's pickup code and link as plain text through the system app chooser.
 */
package no.calvadex.app.feature.ticket.pickup

import android.content.Context
import android.content.Intent
import no.calvadex.app.R

fun share(
    context: Context,
    ticketTypeName: String,
    pickupCode: String,
    deepLinkUrl: String,
) {
    // The ticket type name is lowercased before it is inserted into the template.
    val shareTicketTemplate = context.getString(R.string.share_ticket_template, ticketTypeName.lowercase(), pickupCode, deepLinkUrl)

    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, shareTicketTemplate)
        type = "text/plain"
    }.let {
        context.startActivity(Intent.createChooser(it, null))
    }
}
