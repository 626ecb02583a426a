/*
 * Checks that the bottom navigation view model opens on the last selected tab stored in shared
 * preferences, and that selecting a tab stores it. Both view models come from openHome over one
 * SharedPrefsUserPreferences, and every other collaborator comes from blank(). This means the only
 * state shared between the two builds is what prefs holds. The first build must open on the seeded
 * Ticket tab. After setTab and a looper drain, a second build must open on Profile, which only
 * holds if the choice reached the preferences.
 */
package no.calvadex.app.feature.bottomnavigation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.ticket.pickup.PickupUseCase
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import searchservice.SearchService

@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewModelTest {
    // An interface whose methods do nothing and answer their return type's zero.
    private inline fun <reified T> blank(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                // A proxy cannot return null for a primitive boolean because unboxing it throws,
                // so boolean methods answer false. Primitive long likewise answers 0; every other
                // return type gets null.
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        })

    @Test
    fun aTabClickSelectsTheTabAndHomeReopensOnIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = SharedPrefsUserPreferences(context, Json)
        prefs.setLastSelectedTab("Ticket")
        // Each call builds a new BottomSheetState, shared by the suggestion handler and the view
        // model, but reuses prefs. Two calls therefore model reopening home over the same stored
        // preferences.
        fun openHome(): BottomNavigationViewModel {
            val sheetState = BottomSheetState()
            return BottomNavigationViewModel(
                SearchRepository(SearchService(blank()), context, Json),
                LaunchFavouriteTravelSuggestionHandler(blank(), blank(), blank(), blank(), sheetState),
                prefs, blank(), blank(), blank(), sheetState,
                PickupUseCase(blank(), blank(), blank()),
                blank(), blank(), blank(),
            )
        }

        val home = openHome()
        // The first build reads the tab written by setLastSelectedTab above.
        assertEquals(BottomNavigationTab.Ticket, home.selectedTab.value)
        home.setTab(BottomNavigationTab.Profile)
        // Drains the main looper so that work setTab queued there finishes before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomNavigationTab.Profile, home.selectedTab.value)
        // A fresh view model opening on Profile shows that setTab stored the tab in prefs, not
        // only in the first model's state.
        assertEquals(BottomNavigationTab.Profile, openHome().selectedTab.value)
    }
}
