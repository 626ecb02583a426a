/*
 * Checks the notification settings view model against an AppBackendStandIn server holding one
 * ticket-expiration category with one topic, t1. Each test wires NotificationsRepository over a
 * GraphQL client, a NotificationRepository whose other collaborators throw on any call, resources,
 * and analytics from a private Koin container, then polls the state while idling the main looper.
 * The tests cover subscribing t1, a failed fetch against a port with no server, and a reload after
 * an activity resume with the notification permission granted, where the screen gets its view
 * model from a globally started Koin module.
 */
package no.calvadex.app.feature.profile.notifications

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.NotificationTopic
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import mobility.MobilityService
import mobility.Zone
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.notifications.NotificationsRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.themes.TetTheme
import notificationsapi.NotificationsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsViewModelTest {
    /**
     * A proxy for interface T that answers each call by method name only; the tests pass lambdas
     * that throw for any name they do not expect.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * JUnit builds a new instance for every test, so each test gets its own started backend,
     * stopped in tearDown.
     */
    private val backend = AppBackendStandIn(0).start().apply {
        notificationCategories += AppBackendStandIn.NotificationCategory(
            "c1", "ticket_expiration", "Tickets", "Before a ticket runs out", listOf(NotificationTopic("t1", "single", "Single tickets")),
        )
    }
    /**
     * An isolated Koin container, not the global one, used only to obtain AnalyticsClient;
     * tearDown closes it.
     */
    private val koin = koinApplication { modules(analyticsModule) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun aTopicSwitchedOnIsSubscribedOnTheServer() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val source = NotificationsRepository(NotificationsService(StandInGraphqlClient(backend.port)))
        // The three proxies throw on any call, so the test fails if the subscription path reaches
        // those collaborators.
        val repository = NotificationRepository(source, proxy { error(it) }, proxy { error(it) }, proxy { error(it) }, SharedPrefsUserPreferences(context, Json), context)
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val services = object : FenteTixServicesDataSource {
            override suspend fun getMobilityServices(zone: Zone?): Outcome<List<MobilityService>> = Outcome.Success(emptyList())
        }
        // DeviceInfo answers only isAvailable, with true; any other query fails the test.
        val viewModel = NotificationSettingsViewModel(
            true, proxy<DeviceInfo> { if (it == "isAvailable") true else error(it) }, NotificationOrigin.Profile,
            NotificationCategory.TicketExpiration, source, koin.koin.get(), resources, repository, PelbeTecFeatureFlagUseCase(services),
        )
        // True once topic t1 in any loaded category is marked subscribed.
        fun subscribed() = viewModel.uiState.value.categoriesList.flatMap { it.topics }.any { it.id == "t1" && it.subscribed }
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds; on
        // timeout it returns quietly and leaves the assertion to fail.
        fun awaitUntil(condition: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(10)
            }
        }

        // Waits for the categories first, so the toggle acts on a loaded list.
        awaitUntil { viewModel.uiState.value.categoriesList.isNotEmpty() }
        viewModel.onNotificationSettingChanged("t1", "single", subscribe = true)
        awaitUntil { subscribed() }

        assertTrue(subscribed())
    }

    @Test
    fun aFailedCategoryFetchEndsTheSpinnerAndShowsTheLoadError() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // nothing listens on port 1, so the fetch fails as without network
        val source = NotificationsRepository(NotificationsService(StandInGraphqlClient(1)))
        val repository = NotificationRepository(source, proxy { error(it) }, proxy { error(it) }, proxy { error(it) }, SharedPrefsUserPreferences(context, Json), context)
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val viewModel = NotificationSettingsViewModel(
            true, proxy<DeviceInfo> { if (it == "isAvailable") true else error(it) }, NotificationOrigin.Profile,
            NotificationCategory.TicketExpiration, source, koin.koin.get(), resources, repository, PelbeTecFeatureFlagUseCase(proxy { error(it) }),
        )
        // The same polling as the first test: it stops once an error message appears or after 500
        // rounds.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiState.value.noInternetMessage != null) break
            Thread.sleep(10)
        }

        // The failed fetch must leave the spinner off and show the app's no-internet string.
        assertEquals(false to resources.getString(AppResources.StringIds.noInternetText), viewModel.uiState.value.let { it.isLoading to it.noInternetMessage })
    }

    @Test
    fun aResumeWithThePermissionGrantedReloadsTheCategoriesAndEndsTheSpinner() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Grants POST_NOTIFICATIONS through the shadow application, so a permission check on
        // resume sees it granted.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val source = NotificationsRepository(NotificationsService(StandInGraphqlClient(backend.port)))
        val repository = NotificationRepository(source, proxy { error(it) }, proxy { error(it) }, proxy { error(it) }, SharedPrefsUserPreferences(context, Json), context)
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val services = object : FenteTixServicesDataSource {
            override suspend fun getMobilityServices(zone: Zone?): Outcome<List<MobilityService>> = Outcome.Success(emptyList())
        }
        val analytics: AnalyticsClient = koin.koin.get()
        var created: NotificationSettingsViewModel? = null
        // The screen obtains its view model from the global Koin context, so this module builds it
        // from the three parameters the screen passes plus the test's collaborators, and keeps the
        // instance in created for the checks below.
        startKoin {
            modules(module {
                viewModel { params ->
                    NotificationSettingsViewModel(
                        params.get(), proxy<DeviceInfo> { if (it == "isAvailable") true else error(it) }, params.get(), params.get(),
                        source, analytics, resources, repository, PelbeTecFeatureFlagUseCase(services),
                    ).also { created = it }
                }
            })
        }
        // the spinner's endless animation: frames come only as the clock moves on
        ShadowChoreographer.setPaused(true)
        // Each frame then needs 16 ms of looper time, which pump supplies with idleFor.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Each of up to 300 rounds advances the main looper's clock by one 16 ms frame, runs what
        // falls due, checks the condition and sleeps 10 ms for other threads.
        fun pump(condition: () -> Boolean) {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                if (condition()) return
                Thread.sleep(10)
            }
        }
        try {
            activity.get().setContent {
                TetTheme { NotificationSettingsScreen({}, NotificationOrigin.Profile, NotificationCategory.TicketExpiration) }
            }
            // Waits until the first load has categories and the spinner is off; created stays null
            // until the screen asks Koin for the view model.
            pump { created?.uiState?.value?.let { it.categoriesList.isNotEmpty() && !it.isLoading } == true }
            // back from another screen or app: the resume reports the granted permission and the list loads again
            activity.pause().resume()
            // The pump stops as soon as a sampled state shows loading, and the assertion then
            // fails; passing needs every one of the 300 samples after the resume to show loading
            // ended.
            pump { created!!.uiState.value.isLoading }

            assertFalse(created!!.uiState.value.isLoading)
        } finally {
            // The activity is torn down and the choreographer unpaused even on failure, since the
            // pause setting is static; stopKoin clears the global context for later tests.
            activity.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
            stopKoin()
        }
    }
}
