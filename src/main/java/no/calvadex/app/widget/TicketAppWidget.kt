/*
 * Builds the content of a home-screen ticket widget and pushes it to every placed instance of this
 * provider. Both the system update broadcast and the custom ACTION_UPDATE_WIDGET broadcast lead to
 * onUpdate. onUpdate launches a coroutine on the IO dispatcher that calls updateWidget and gives
 * the resulting views to each widget id. updateWidget loads tickets, uses showState to pick one
 * layout from the WidgetState constants, fills texts and sets the click target. It also hands the
 * AlarmScheduler a time tied to the shown ticket's expiration.
 */
package no.calvadex.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWithPattern
import no.calvadex.app.common.extensions.getZoneNamesText
import no.calvadex.app.common.extensions.isBetween
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.shortcuts.ShortcutType
import no.calvadex.app.feature.startup.deeplink.DeepLinkActivity
import no.calvadex.app.feature.ticket.control.TicketControlActivity
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.reise.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import widgetupdate.AlarmScheduler
import widgetupdate.ExpiredTicketComparator
import widgetupdate.TicketExpirationComparator
import widgetupdate.cumulativeExpirationDate

/**
 * The widget is responsible for the displaying different states of tickets.
 */
class TicketAppWidget :
    AppWidgetProvider(),
    KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so the Koin graph must be started before the
     * first update runs.
     */
    private val ticketRepository: TicketRepository2 by inject()
    private val alarmScheduler: AlarmScheduler by inject()
    private val clock: Clock2 by inject()

    /**
     * Loading tickets from the TicketRepository and show the correct state.
     */
    private suspend fun updateWidget(widget: TicketAppWidget, context: Context): RemoteViews {
        // Each call starts from a fresh RemoteViews, so every text, visibility and click target
        // the widget shows must be set again below.
        Timber.d("Widget: setupRemoteView")
        val remoteView = RemoteViews(
            context.packageName,
            R.layout.ticket_app_widget,
        )
        Timber.d("Widget: Loading")
        // Tapping opens the app by default. The active-ticket and no-ticket branches later replace
        // this click target, and every branch replaces the Loading state set next.
        widget.setupOpenAppIntent(context, remoteView)
        widget.showState(remoteView, WidgetState.Loading)

        // Suspends until the repository answers; only a DataResult.Success carries tickets, and
        // only items of type Ticket are kept.
        val ticketOrError = widget.ticketRepository.getTickets()
        // A failed load gives an empty list, which the widget treats the same as having no tickets.
        val ticketSuccess = (ticketOrError as? DataResult.Success)?.data.orEmpty().filterIsInstance<Ticket>()
        Timber.d("Widget: ticketSuccess")

        // Make sure some tickets are found
        if (ticketSuccess.isNotEmpty()) {
            // Only tickets that are activated on this device and still valid count as active;
            // after sorting with TicketExpirationComparator, the first one is displayed.
            val activeTickets = ticketSuccess.filter { ticket ->
                ticket.isActiveOnThisDevice
            }
                .filter { ticket -> ticket.isValid }
                .sortedWith(TicketExpirationComparator())

            // Look for tickets that expired recently
            val expiredTicket = ticketSuccess.filter { ticket ->
                ticket.isExpired && ticket.cumulativeExpirationDate.isBetween(
                    widget.clock.toLocalDateTime(ZoneId.systemDefault()).minusHours(1L),
                    widget.clock.toLocalDateTime(ZoneId.systemDefault()),
                )
            }.sortedWith(ExpiredTicketComparator())

            // Precedence is active ticket first, then recently expired ticket, then the purchase
            // (Disconnected) layout.
            if (activeTickets.isNotEmpty()) {
                Timber.d("Widget: You have an active ticket")
                // Have ticket
                val ticket = activeTickets.first()
                widget.showState(remoteView, WidgetState.HasActiveActivatedTicket)
                // The alarm uses expirationDateTime, while the texts below use
                // cumulativeExpirationDate; if expirationDateTime is null, no alarm is set.
                ticket.expirationDateTime?.let { widget.alarmScheduler.setAlarm(it) }

                // Tickets valid in all zones get a fixed label; otherwise the zone names from
                // getZoneNamesText are inserted into the label.
                if (ticket.validAllZones) {
                    remoteView.setTextViewText(
                        R.id.app_widget_zone_text_view,
                        context.getString(R.string.widget_ticket_valid_all_zones_label),
                    )
                } else {
                    remoteView.setTextViewText(
                        R.id.app_widget_zone_text_view,
                        context.getString(
                            R.string.widget_ticket_valid_in_zones_label,
                            ticket.zoneList.getZoneNamesText(context),
                        ),
                    )
                }

                // Show only the time when the ticket expires today
                if (ticket.cumulativeExpirationDate.toLocalDate().compareTo(LocalDate.now()) == 0) {
                    // Compares against LocalDate.now(), which reads the system clock rather than
                    // the injected clock. A ticket ending later today shows only its time from
                    // formatShortTime; one ending on another day shows the
                    // day.month.four-digit-year date.
                    remoteView.setTextViewText(
                        R.id.app_widget_expiring_time_text_view,
                        context.getString(
                            R.string.widget_ticket_expires_time_label,
                            ticket.cumulativeExpirationDate.formatShortTime(),
                        ),
                    )
                } else {
                    remoteView.setTextViewText(
                        R.id.app_widget_expiring_time_text_view,
                        context.getString(
                            R.string.widget_ticket_expires_date_label,
                            ticket.cumulativeExpirationDate.formatWithPattern("dd.MM.yyyy"),
                        ),
                    )
                }

                // The same ticket as above, so the click opens the ticket that the widget is
                // showing.
                val ticketId = activeTickets.first().id
                // TicketControlActivity receives the ticket id and a flag saying it was opened
                // from the widget.
                val ticketIntent = Intent(context, TicketControlActivity::class.java)
                ticketIntent.putExtra(
                    "INTENT_EXTRA_TICKET_ID",
                    ticketId,
                )
                ticketIntent.putExtra(
                    "intent_open_ticket_inspector_from_widget",
                    true,
                )

                // All PendingIntents here use request code 0. With FLAG_UPDATE_CURRENT, an
                // existing matching PendingIntent keeps its identity but takes the new extras, so
                // the ticket id stays current. From Android S on, a mutability flag is required,
                // and this code picks FLAG_MUTABLE.
                val ticketPendingIntent =
                    PendingIntent.getActivity(
                        context,
                        0,
                        ticketIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        },
                    )
                // Replaces the open-app click that was set at the start for the whole widget root.
                remoteView.setOnClickPendingIntent(
                    R.id.app_widget,
                    ticketPendingIntent,
                )
            } else if (expiredTicket.isNotEmpty()) {
                // Expired ticket information
                widget.showState(remoteView, WidgetState.HasExpiredTicket)
                Timber.d("Widget: Set alarm for expired ticket")
                // Set to one hour after the expiration, which is when the ticket falls out of the
                // recently-expired window checked above.
                widget.alarmScheduler.setAlarm(
                    expiredTicket.first().cumulativeExpirationDate.plusHours(
                        1L,
                    ),
                )
                widget.setupOpenAppIntent(context, remoteView)
            } else {
                // Reached when tickets exist but none is active on this device and none expired
                // within the last hour.
                Timber.d("Widget: not anny of the ticket cases $ticketSuccess")
                widget.showState(remoteView, WidgetState.Disconnected)
                widget.setupOpenAppIntent(context, remoteView)
            }
        } else {
            // No tickets
            widget.showState(remoteView, WidgetState.Disconnected)

            // With no tickets at all, the tap goes to DeepLinkActivity with the PurchaseTicket
            // shortcut type passed as a string extra.
            val ticketIntent = Intent(context, DeepLinkActivity::class.java)
            ticketIntent.action = Intent.ACTION_MAIN
            ticketIntent.putExtra("arg_param_type_from_shortcut", ShortcutType.PurchaseTicket.toString())
            val ticketPendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    ticketIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    },
                )
            remoteView.setOnClickPendingIntent(
                R.id.app_widget,
                ticketPendingIntent,
            )
        }
        // The caller pushes these views to every widget id; nothing is shown on screen until then.
        return remoteView
    }

    /**
     * Sets up an open application intent
     */
    private fun setupOpenAppIntent(context: Context, remotedViews: RemoteViews) {
        val openAppIntent = Intent(context, DeepLinkActivity::class.java)
        openAppIntent.putExtra(
            "intent_open_app_from_widget",
            true,
        )
        val ticketPendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                openAppIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                },
            )
        remotedViews.setOnClickPendingIntent(
            R.id.app_widget,
            ticketPendingIntent,
        )
    }

    /**
     * This function shows the correct state by setting all others to gone
     */
    private fun showState(remoteView: RemoteViews, widgetState: Int) {
        // Exactly one of the five layouts is visible when widgetState matches a WidgetState
        // constant; any other value hides all five.
        remoteView.setViewVisibility(
            R.id.app_widget_ticket_is_expired_layout,
            if (widgetState == WidgetState.HasExpiredTicket) View.VISIBLE else View.GONE,
        )

        remoteView.setViewVisibility(
            R.id.app_widget_purchase_ticket_layout,
            if (widgetState == WidgetState.Disconnected) View.VISIBLE else View.GONE,
        )

        remoteView.setViewVisibility(
            R.id.app_widget_have_ticket_layout,
            if (widgetState == WidgetState.HasActiveActivatedTicket)View.VISIBLE else View.GONE,
        )

        remoteView.setViewVisibility(
            R.id.app_widget_loading_ticket_layout,
            if (widgetState == WidgetState.Loading)View.VISIBLE else View.GONE,
        )

        remoteView.setViewVisibility(
            R.id.app_widget_open_app_ticket_layout,
            if (widgetState == WidgetState.AirplaneMode)View.VISIBLE else View.GONE,
        )
    }

    /**
     * Overrides onReceive to update the widgets on update requests.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class handles the standard widget broadcasts first; the branches below then
        // refresh every instance of this provider, not only the ids named in the intent.
        super.onReceive(context, intent)

        when (intent?.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                Timber.d("Widget: onReceive want to update AppWidgetManager")
                val appWidgetManager = AppWidgetManager.getInstance(context)
                context?.let {
                    val remoteWidgets =
                        ComponentName(
                            context,
                            TicketAppWidget::class.java,
                        )
                    // Ids of all currently placed instances of this provider, looked up by its
                    // ComponentName.
                    val appWidgetIds = appWidgetManager.getAppWidgetIds(remoteWidgets)
                    onUpdate(context, appWidgetManager, appWidgetIds)
                }
            }
            // Custom refresh broadcast, handled the same way as the system update.
            CUSTOM_APP_INTENT_ACTION_UPDATE_WIDGET -> {
                Timber.d("Widget: onReceive want to update Custom request")

                val appWidgetManager = AppWidgetManager.getInstance(context)
                context?.let {
                    val remoteWidgets =
                        ComponentName(
                            context,
                            TicketAppWidget::class.java,
                        )
                    val appWidgetIds = appWidgetManager.getAppWidgetIds(remoteWidgets)
                    onUpdate(context, appWidgetManager, appWidgetIds)
                }
            }
        }
    }

    /**
     * Loads the ticket state and updates all given widgets with it.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?,
    ) {
        Timber.d("Widget: onUpdate")

        context?.let {
            // A new scope that is not tied to any lifecycle, so onUpdate returns before the
            // tickets are loaded. updateAppWidget is then called from an IO thread.
            CoroutineScope(Dispatchers.IO)
                .launch {
                    // One RemoteViews instance is built once and shared by all widget ids, so
                    // every instance shows the same state.
                    val views = updateWidget(this@TicketAppWidget, context)
                    // Always update the remote widget
                    appWidgetIds?.forEach { appWidgetId ->
                        appWidgetManager?.updateAppWidget(appWidgetId, views)
                    }
                }
        }

        // Called after the coroutine is launched, not after it finishes.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * Broadcasts with this action trigger a full widget refresh in onReceive.
         */
        const val CUSTOM_APP_INTENT_ACTION_UPDATE_WIDGET = "ACTION_UPDATE_WIDGET"
    }
}

// States the widget can show, see showState
private object WidgetState {
    /**
     * The values are only compared for equality in showState, so their numbers carry no order or
     * meaning.
     */
    const val HasActiveActivatedTicket = 2
    const val Loading = 3
    const val HasExpiredTicket = 4
    const val Disconnected = 5
    const val AirplaneMode = 6
}
