/*
 * Builds the Glance click actions for the ticket widget. Each action starts an activity and adds a
 * Boolean flag under one of the receiver's key names, and Glance puts these parameters on the
 * launch intent. The open-app and purchase actions both start DeepLinkActivity and differ only in
 * the flag key. The inspector action also carries the ticket id.
 */
package no.calvadex.app.widget

import android.annotation.SuppressLint
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.Action
import no.calvadex.app.feature.startup.deeplink.DeepLinkActivity
import no.calvadex.app.feature.ticket.control.TicketControlActivity

/**
 * Public entry points delegate to the private builders below, so callers never handle parameter
 * keys.
 */
@SuppressLint("RestrictedApi")
fun openApp(): Action = buildOpenAppAction()

@SuppressLint("RestrictedApi")
fun openTicketInspector(ticketId: String): Action = buildTicketInspectorAction(ticketId)

@SuppressLint("RestrictedApi")
fun openPurchaseTicket(): Action = buildPurchaseTicketAction()

@SuppressLint("RestrictedApi")
private fun buildOpenAppAction(): Action = actionStartActivity<DeepLinkActivity>(
    actionParametersOf(
        ActionParameters.Key<Boolean>(TicketAppWidgetReceiver.OPEN_APP_FROM_WIDGET_ARGS) to true,
    ),
)

@SuppressLint("RestrictedApi")
private fun buildTicketInspectorAction(ticketId: String): Action = actionStartActivity<TicketControlActivity>(
    actionParametersOf(
        ActionParameters.Key<Boolean>(TicketAppWidgetReceiver.OPEN_TICKET_INSPECTOR_FROM_WIDGET_ARGS) to true,
        ActionParameters.Key<String>(
            "INTENT_EXTRA_TICKET_ID",
        ) to ticketId,
    ),
)

@SuppressLint("RestrictedApi")
private fun buildPurchaseTicketAction(): Action = actionStartActivity<DeepLinkActivity>(
    actionParametersOf(
        ActionParameters.Key<Boolean>(TicketAppWidgetReceiver.OPEN_PURCHASE_TICKET_FROM_WIDGET_ARGS) to true,
    ),
)
