/*
 * Builds a WelmeVikViewModel over a real StoreTripRepository and checks that confirming the delete
 * dialog removes a saved trip. An isolated Koin application wires analytics, the app module, trip
 * storage and a GraphqlClient aimed at the AppBackendStandIn server. Collaborators that the test
 * does not exercise are replaced by reflection proxies from answering. The trip is stored before
 * the view model exists, so its first load already sees it, and await polls the main looper until
 * the UI state meets a condition.
 */
package no.calvadex.app.feature.profile.welmevik

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.storetrip.StoreTripRepository
import no.calvadex.lib.data.storetrip.storeTripModule
import no.renbeto.ds.view.dialogs.DialogContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import travel.model.DepartureStatus
import travel.model.Duration
import travel.model.MainMode
import travel.model.TimeRange
import travel.model.Trip

@RunWith(RobolectricTestRunner::class)
class WelmeVikViewModelTest {
    /**
     * Creates a java.lang.reflect.Proxy for interface T in which every method returns answer
     * applied to the method's name, ignoring the arguments.
     */
    private inline fun <reified T> answering(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val backend = AppBackendStandIn(0).start()
    private val koin = koinApplication {
        modules(analyticsModule, app.modules.module, storeTripModule, module { single<GraphqlClient> { StandInGraphqlClient(backend.port) } })
    }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun confirmingTheDeleteOfASavedTripRemovesItFromTheList() {
        val repository = koin.koin.get<StoreTripRepository>()
        // A fixed LocalDateTime, so the stored trip does not depend on the clock.
        val at = LocalDateTime.parse("2026-03-02T08:00")
        // Arrival is aimed 20 minutes after departure, which matches the duration of 1200 seconds.
        val trip = Trip(
            "trip-1", TimeRange(expected = null, aimed = at), TimeRange(expected = null, aimed = at.plusMinutes(20)),
            Duration.fromSeconds(1200), 1500, emptyList(), MainMode.Walk, emptySet(), DepartureStatus.Unknown, "trip",
        )
        val from = Place("NSR:StopPlace:1", "First stop", GeoPoint(59.911, 10.750))
        val to = Place("NSR:StopPlace:2", "Second stop", GeoPoint(59.929, 10.715))
        runBlocking { repository.storeTrip(from, to, listOf(DirectMode.Foot), null, 1.3, false, at, trip, "trip", "arguments") }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Arguments are positional: the second answers false to every call, the fifth answers
        // Unit, and the sixth answers true only to isAuthenticated and Unit to everything else.
        val viewModel = WelmeVikViewModel(
            koin.koin.get<AnalyticsClient>(),
            answering { false },
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            repository,
            answering { Unit },
            answering { if (it == "isAuthenticated") true else Unit },
        )
        assertEquals(listOf("trip-1"), await(viewModel) { !it.isLoading }.tripsList.map { it.id })

        viewModel.showDeleteConfirmDialog("trip-1")
        (viewModel.getUiState().value.dialogState as DialogContent.Alert).onClickConfirmButton()

        val after = await(viewModel) { !it.isLoading && it.tripsList.isEmpty() }
        // Both values are checked in one assertion, so a failure shows the list and the dialog
        // state together; null means the dialog was closed.
        assertEquals(listOf(emptyList<String>(), null), listOf(after.tripsList.map { it.id }, after.dialogState))
    }

    /**
     * Polls at most 200 rounds of 25 ms; on timeout it returns the last state instead of throwing,
     * so the caller's assertion reports the mismatch.
     */
    private fun await(viewModel: WelmeVikViewModel, done: (WelmeVikViewState) -> Boolean): WelmeVikViewState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.getUiState().value)) return viewModel.getUiState().value
            Thread.sleep(25)
        }
        return viewModel.getUiState().value
    }
}
