package no.calvadex.app.common.extensions

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.ticketv3.Ticket

/** The zones the ticket is valid in; the short form leaves out a pending supplement's zones. */
fun Ticket.formatTicketDestinationsTitle(resourceProvider: ResourceProvider, shortDestinations: Boolean): String =
    zoneDescription(resourceProvider, includeSupplements = !shortDestinations)

/** The zones the ticket and its pending supplement are valid in. */
fun Ticket.formatTicketDestinations(resourceProvider: ResourceProvider): String = zoneDescription(resourceProvider)

/** The product and its travellers, then the activation day and time when asked for. */
fun Ticket.formatTicketSummary(resourceProvider: ResourceProvider, showActivationDate: Boolean): String =
    listOfNotNull(
        readableTicketType.productName,
        passengersText(resourceProvider),
        activationDateTime.formatDayAndTime(resourceProvider).takeIf { showActivationDate },
    ).joinToString(", ")

fun formatZoneSummary(ticket: Ticket, resourceProvider: ResourceProvider): String = ticket.zoneDescription(resourceProvider)

/** Lets [update] fill in the view's accessibility node each time it is built. */
fun View.setAccessibilityInfoUpdater(update: (AccessibilityNodeInfoCompat) -> Unit) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                update(info)
            }
        },
    )
}
