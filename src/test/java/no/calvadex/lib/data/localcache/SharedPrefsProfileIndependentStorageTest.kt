/*
 * Checks that SharedPrefsProfileIndependentStorage keeps the last sync time in shared preferences,
 * so a new instance on the same context reads it back. It also checks that stored text it cannot
 * parse reads as null.
 */
package no.calvadex.lib.data.localcache

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefsProfileIndependentStorageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun lastSyncTimeIsKeptAcrossInstancesAndUnreadableTextGivesNull() {
        val time = LocalDateTime.of(2024, 5, 1, 12, 30)
        SharedPrefsProfileIndependentStorage(context).setLastSyncTime(time)
        assertEquals(time, SharedPrefsProfileIndependentStorage(context).getLastSyncTime())

        // Writes unparsable text straight under PREVIOUS_LOGOUT_TIME_KEY, the key getLastSyncTime
        // reads. commit writes at once, before the next read.
        context.getSharedPreferences(SharedPrefsProfileIndependentStorage.PREFS_NAME, 0).edit()
            .putString(SharedPrefsProfileIndependentStorage.PREVIOUS_LOGOUT_TIME_KEY, "yesterday").commit()
        assertNull(SharedPrefsProfileIndependentStorage(context).getLastSyncTime())
    }
}
