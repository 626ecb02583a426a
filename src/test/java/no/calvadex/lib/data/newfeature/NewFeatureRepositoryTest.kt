/*
 * Checks the life of one NewFeatureType row in NewFeatureRepository over an in-memory AppDatabase.
 * A second add leaves the first row in place, update overwrites it, and reset deletes it.
 */
package no.calvadex.lib.data.newfeature

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewFeatureRepositoryTest {
    @Test
    fun addKeepsTheFirstRowUpdateChangesItAndResetRemovesIt() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = NewFeatureRepository(db.getNewFeatureDao())
        val expiry = LocalDateTime.of(2030, 1, 2, 3, 4)

        repository.addNewFeature(NewFeatureType.NewConcepts, false, expiry)
        // This add differs in both seen and expiry, so the read below shows the first row was
        // kept.
        repository.addNewFeature(NewFeatureType.NewConcepts, true, expiry.plusDays(1))
        assertEquals(false to expiry, repository.getNewFeature(NewFeatureType.NewConcepts).getOrThrow()!!.let { it.seen to it.expiry })

        // Sets seen to true while passing the first expiry again.
        repository.updateNewFeature(NewFeatureType.NewConcepts, true, expiry)
        assertEquals(true, repository.getNewFeature(NewFeatureType.NewConcepts).getOrThrow()!!.seen)

        repository.resetNewFeature(NewFeatureType.NewConcepts)
        // A missing row comes back as Outcome.Error, not as Success with null.
        assertTrue(repository.getNewFeature(NewFeatureType.NewConcepts) is Outcome.Error)
        db.close()
    }
}
