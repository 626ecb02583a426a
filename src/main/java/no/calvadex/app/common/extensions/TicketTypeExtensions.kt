/*
 * Maps a TicketType to its drawable icon and its localized label. The Context overload of getLabel
 * wraps the context in AndroidResources and delegates to the ResourceProvider version.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.ticketV2.model.TicketType

/**
 * SUPPLEMENTARY and every other unlisted type fall back to the single-ticket icon, although
 * getLabel gives SUPPLEMENTARY its own label.
 */
@DrawableRes
fun TicketType.getIconRes(): Int =
    when (this) {
        TicketType.SINGLE -> R.drawable.ic_ticket_single
        TicketType.DAY -> R.drawable.ic_ticket_day
        TicketType.WEEK -> R.drawable.ic_ticket_week
        TicketType.MONTH -> R.drawable.ic_ticket_month
        TicketType.YEAR -> R.drawable.ic_ticket_year
        else -> R.drawable.ic_ticket_single
    }

fun TicketType.getLabel(context: Context): String = getLabel(AndroidResources(context))

/**
 * Any type not matched below is labelled as a single ticket.
 */
fun TicketType.getLabel(resourceProvider: ResourceProvider): String =
    when (this) {
        TicketType.SINGLE -> resourceProvider.getString(R.string.ticket_type_single)
        TicketType.DAY -> resourceProvider.getString(R.string.ticket_type_day)
        TicketType.WEEK -> resourceProvider.getString(R.string.ticket_type_week)
        TicketType.MONTH -> resourceProvider.getString(R.string.ticket_type_month)
        TicketType.YEAR -> resourceProvider.getString(R.string.ticket_type_year)
        TicketType.SUPPLEMENTARY -> resourceProvider.getString(R.string.ticket_type_supplementary)
        else -> resourceProvider.getString(R.string.ticket_type_single)
    }
