/*
 * Opens PelbeTecSupportChatActivity for a rental id and checks the URL its WebView loads from the
 * backend. Unlike the other tests here, it starts the global Koin context with the app's generated
 * module, string resources and a PelbetecDataSource over the backend client. It then pauses the
 * choreographer and polls the view tree for a WebView while advancing the main looper. The
 * expected URL is built from the backend port, the station id "s-1" and the rental id put in the
 * intent.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.support

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import app.journey.data.ApolloJourneyApi
import appbackend.AppBackendStandIn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import no.calvadex.app.AppModule
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.data.pelbetec.PelbeTecRepository
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import ticket.api.ApolloTicketDataSource

@RunWith(RobolectricTestRunner::class)
class PelbeTecSupportChatActivityTest {
    private val backend = AppBackendStandIn(0).start()
    /**
     * Kept so tearDown can destroy the activity even when the test fails part way; it stays null
     * if the activity was never built.
     */
    private var screen: ActivityController<PelbeTecSupportChatActivity>? = null

    @After
    fun tearDown() {
        // The activity is destroyed and the looper drained while Koin is still running, so
        // teardown callbacks can still resolve their dependencies.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // startKoin registers a global context, so it must be stopped here or the next test's
        // startKoin would find one already running.
        stopKoin()
        backend.stop()
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree has
     * none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theSupportChatLoadsTheStandInsChatPageOfTheRental() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val client = StandInGraphqlClient(backend.port)
        backend.stations += AppBackendStandIn.Station("s-1", "Harbour", "OSLO_BYSYKKEL", 59.91, 10.73, capacity = 10, bikesAvailable = 3)
        // The fetched discounts are discarded; the call is made only for its effect on the backend
        // before the activity asks for the chat page.
        runBlocking { ApolloTicketDataSource(client).fetchTicketDiscounts("s-1", Vendor2.OSLO_BYSYKKEL) }
        startKoin {
            modules(
                AppModule().module,
                module {
                    single<ResourceProvider> { AndroidResources(app, BffStringResources(lazyOf(FileBackedStringsCache(app, GlobalScope)), app)) }
                    single<PelbetecDataSource> { PelbeTecRepository(ApolloJourneyApi(client)) }
                },
            )
        }

        // frames come only as the clock moves on: the progress indicator spins until the page reports back
        ShadowChoreographer.setPaused(true)
        val intent = Intent(app, PelbeTecSupportChatActivity::class.java).putExtra(PelbeTecSupportChatActivity.RENTAL_ID, "bike-rental-1")
        val activity = Robolectric.buildActivity(PelbeTecSupportChatActivity::class.java, intent).also { screen = it }.setup().get()
        var chat: WebView? = null
        // Runs up to 100 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms, for
        // at most about 5 s of real time. Once a WebView is found, the remaining rounds do
        // nothing.
        repeat(100) {
            if (chat == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
                chat = webView(activity.window.decorView)
            }
        }

        // chat!! throws if no WebView appeared within the rounds above.
        assertEquals("http://localhost:${backend.port}/support/s-1/bike-rental-1", shadowOf(chat!!).lastLoadedUrl)
    }
}
