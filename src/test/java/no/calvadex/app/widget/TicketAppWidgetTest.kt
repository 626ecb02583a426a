/*
 * Drives TicketAppWidget through its three visible states: no ticket, an active ticket, and an
 * expired ticket. The widget loads tickets from a local backend through the ticket and widget Koin
 * modules, with simple test bindings for the other dependencies. The test adds a ticket, sends the
 * widget's update broadcast, and checks both the layout shown and the refresh alarm scheduled at
 * the ticket's expiry. It then moves the expiry into the past and fires that alarm to reach the
 * expired layout, whose own alarm is set an hour after expiry.
 */
package no.calvadex.app.widget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.reise.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [testsupport.SerialAppWidgetManagerShadow::class])
class TicketAppWidgetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = AppBackendStandIn(0).start()
    /**
     * The shadow creates widgets and returns their current views. It is taken once and reused
     * across the test.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    /**
     * Of the three layouts, exactly one is expected to be visible at a time. The loading layout is
     * left out on purpose so it never counts as a result.
     */
    private val layouts = listOf(R.id.app_widget_purchase_ticket_layout, R.id.app_widget_have_ticket_layout, R.id.app_widget_ticket_is_expired_layout)

    init {
        startKoin {
            androidContext(context)
            modules(ticketModule, widgetModule, module {
                single<GraphqlClient> { StandInGraphqlClient(backend.port) }
                single<Json> { Json }
                // The dynamic proxy's handler returns null for every UserPrefs method, so any
                // preference read yields null.
                single { UserPrefs::class.java.cast(Proxy.newProxyInstance(UserPrefs::class.java.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null }) }
                single<BffStringRepository> { object : BffStringRepository {
                    override suspend fun updateStrings(strings: BFFStrings) = Unit
                    /**
                     * A version-0 empty string set means the widget gets no server-provided
                     * strings.
                     */
                    override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
                    override fun getVersion() = 0
                } }
                // Elapsed time is pinned at 0, while wall-clock and local time follow the real
                // clock, since ticket times are built from OffsetDateTime.now().
                single<Clock2> { object : Clock2 {
                    override fun getElapsedRealtime() = 0L
                    override fun getCurrentTimeMillis() = System.currentTimeMillis()
                    override fun getLocalTimeMillis() = System.currentTimeMillis()
                } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * The one layout the widget shows once its tickets have loaded (the loading one is not among them); waits up to 10 s,
     * since the widget loads on the shared IO pool, which a busy machine or earlier tests' work can hold up.
     */
    private fun shownLayout(widgetId: Int, expected: Int): Int? {
        var shown: Int? = null
        // At most 500 rounds, each with an idle and a 20 ms sleep, give roughly 10 s. Once the
        // expected layout is seen, later rounds do nothing. The last layout seen is returned, so a
        // miss reports the wrong one.
        repeat(500) {
            if (shown != expected) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                // singleOrNull is null when none or more than one of the three layouts is visible.
                shown = layouts.singleOrNull { widgets.getViewFor(widgetId).findViewById<View>(it)?.visibility == View.VISIBLE }
            }
        }
        return shown
    }

    @Test
    fun theWidgetShowsNoTicketThenTheActiveOneThenTheExpiredOneWhenTheAlarmAtItsEndFires() {
        val widgetId = widgets.createWidget(TicketAppWidget::class.java, R.layout.ticket_app_widget)
        assertEquals(R.id.app_widget_purchase_ticket_layout, shownLayout(widgetId, R.id.app_widget_purchase_ticket_layout))

        // Nanos are cut so the ticket times sent to the backend and the alarm times compared later
        // are whole seconds.
        val now = OffsetDateTime.now().withNano(0)
        val ticket = HeldTicket("t-active", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusMinutes(55))
        backend.tickets += ticket
        // The update action makes the widget reload from the backend, which now holds the ticket.
        TicketAppWidget().onReceive(context, Intent(TicketAppWidget.CUSTOM_APP_INTENT_ACTION_UPDATE_WIDGET))
        assertEquals(R.id.app_widget_have_ticket_layout, shownLayout(widgetId, R.id.app_widget_have_ticket_layout))
        // The widget is redrawn when the shown ticket runs out.
        val alarm = alarms.scheduledAlarms.single()
        // The refresh alarm is due at the exact expiry of the ticket being shown.
        assertEquals(ticket.expiration.toInstant().toEpochMilli(), alarm.triggerAtTime)

        // Expiration can be changed on the held object, and the backend serves the changed value
        // on the reload that the alarm triggers.
        ticket.expiration = now.minusMinutes(1)
        alarms.fireAlarm(alarm)
        assertEquals(R.id.app_widget_ticket_is_expired_layout, shownLayout(widgetId, R.id.app_widget_ticket_is_expired_layout))
        // A ticket that ran out shows for an hour, then the widget is redrawn again.
        assertEquals(ticket.expiration.plusHours(1).toInstant().toEpochMilli(), alarms.scheduledAlarms.single().triggerAtTime)
    }
}
