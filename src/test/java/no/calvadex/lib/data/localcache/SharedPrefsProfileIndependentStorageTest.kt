package no.calvadex.lib.data.localcache

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefsProfileIndependentStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun syncStateSurvivesANewInstance() {
        val time = LocalDateTime.of(2026, 3, 1, 12, 30, 5)
        SharedPrefsProfileIndependentStorage(context).apply {
            setLastSyncTime(time)
            setSyncing(true)
            clearSyncState()
        }

        val reopened = SharedPrefsProfileIndependentStorage(context)
        assertEquals(time, reopened.getLastSyncTime())
        assertTrue(reopened.isSyncing())
        assertTrue(reopened.isStale())
    }

    @Test
    fun unreadableSyncTimeReadsAsNoSync() {
        context.getSharedPreferences(SharedPrefsProfileIndependentStorage.PREFS_NAME, 0).edit()
            .putString(SharedPrefsProfileIndependentStorage.PREVIOUS_LOGOUT_TIME_KEY, "yesterday").commit()

        assertNull(SharedPrefsProfileIndependentStorage(context).getLastSyncTime())
    }
}
