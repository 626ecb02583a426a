/*
 * Checks SharedPrefsUserPreferences over the Robolectric application context. The first test
 * covers the defaults of a fresh store, checks that written values are seen by a second instance,
 * and checks that clearUserData restores the defaults for both instances. The second test has
 * OperationalFlagDevRepository store a dev override through one preferences instance. A new
 * repository and preferences instance then apply it when flags are loaded from an in-memory
 * OperationalFlagDataSource.
 */
package no.calvadex.lib.data.user.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.models.OperationalFlagEnum
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.operationalflags.OperationalFlag
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.operationalflags.dev.OperationalFlagDevRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefsUserPreferencesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun storedValuesOutliveTheInstanceAndClearingRestoresDefaults() {
        // The defaults are no migration, no operational flags and a walking speed of 5.
        val prefs = SharedPrefsUserPreferences(context, Json)
        assertFalse(prefs.shouldMigrateLocalData)
        assertNull(prefs.operationalFlags)
        assertEquals(5f, prefs.preferredWalkingSpeed)

        prefs.setShouldMigrateLocalData(true)
        // Operational flags are stored as a raw JSON string; "[]" is an empty array.
        prefs.setOperationalFlags("[]")
        prefs.preferredWalkingSpeed = 4.5f
        // Hiding the announcement is read back as showSaveTripAnnouncement being false.
        prefs.hideSaveTripAnnouncement()

        // A fresh instance over the same context reads what the first one wrote, so the values
        // live in the shared store rather than in the object.
        val again = SharedPrefsUserPreferences(context, Json)
        assertTrue(again.shouldMigrateLocalData)
        assertEquals("[]", again.operationalFlags)
        assertEquals(4.5f, again.preferredWalkingSpeed)
        assertFalse(again.showSaveTripAnnouncement)

        // Clearing happens through again but is checked through prefs, so both instances read the
        // same backing store.
        again.clearUserData()
        assertFalse(prefs.shouldMigrateLocalData)
        assertTrue(prefs.showSaveTripAnnouncement)
    }

    @Test
    fun storedDevOverridesWinOverFetchedFlags() = runBlocking {
        // An in-memory source: loadAll always returns TicketPurchase and TravelSearch enabled,
        // saveAll replaces saved, and isEnabled and getAll read from saved.
        val source = object : OperationalFlagDataSource {
            var saved = emptySet<OperationalFlag>()
            override suspend fun loadAll(): Outcome<out Set<OperationalFlag>> = Outcome.Success(
                setOf(OperationalFlag(OperationalFlagEnum.TicketPurchase, true), OperationalFlag(OperationalFlagEnum.TravelSearch, true)),
            )
            override fun saveAll(flags: Set<OperationalFlag>) { saved = flags }
            override fun isEnabled(flag: OperationalFlagEnum) = saved.any { it.flag == flag && it.enabled }
            override fun getAll() = saved
        }
        // This repository only saves the override that turns TicketPurchase off.
        OperationalFlagDevRepository(source, SharedPrefsUserPreferences(context, Json))
            .saveAll(setOf(OperationalFlag(OperationalFlagEnum.TicketPurchase, false)))

        // A second repository with a new preferences instance loads the flags. The source ends up
        // with TicketPurchase off and TravelSearch on, so the stored override replaced only the
        // fetched flag it matches.
        OperationalFlagDevRepository(source, SharedPrefsUserPreferences(context, Json)).loadAll()
        assertEquals(
            setOf(OperationalFlag(OperationalFlagEnum.TicketPurchase, false), OperationalFlag(OperationalFlagEnum.TravelSearch, true)),
            source.saved,
        )
    }
}
