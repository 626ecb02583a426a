/*
 * Keeps per-feature "new" state in the database through the DAO. Each row is keyed by the
 * NewFeatureType constant's name, so renaming a constant detaches it from rows already stored.
 * Reads come either as a Flow that follows changes or as a one-off Outcome. Writes cover insert,
 * update and delete by type.
 */
package no.calvadex.lib.data.newfeature

import android.database.sqlite.SQLiteConstraintException
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.newfeature.entity.NewFeatureDao
import no.calvadex.lib.data.newfeature.entity.NewFeatureEntity
import timber.log.Timber

internal class NewFeatureRepository(private val newFeatureDao: NewFeatureDao) : NewFeatureDataSource {
    override suspend fun resetNewFeature(newFeatureType: NewFeatureType) {
        newFeatureDao.deleteByType(newFeatureType.name)
    }

    override suspend fun updateNewFeature(newFeatureType: NewFeatureType, seen: Boolean, expiryDate: LocalDateTime) {
        // The whole entity is rebuilt, so both seen and expiry are overwritten together.
        newFeatureDao.update(NewFeatureEntity(type = newFeatureType.name, seen = seen, expiry = expiryDate))
    }

    override fun observeNewFeature(newFeatureType: NewFeatureType): Flow<NewFeatureEntity?> {
        return newFeatureDao.observeByType(newFeatureType.name)
    }

    override suspend fun getNewFeature(newFeatureType: NewFeatureType): Outcome<NewFeatureEntity?> {
        return newFeatureDao.getByType(newFeatureType.name).let { entity ->
            Outcome.ofNullable(entity)
        }
    }

    override suspend fun addNewFeature(
        newFeatureType: NewFeatureType,
        seen: Boolean,
        expiryDate: LocalDateTime,
    ) {
        try {
            val entity = NewFeatureEntity(type = newFeatureType.name, seen = seen, expiry = expiryDate)
            newFeatureDao.insert(entity)
        } catch (e: SQLiteConstraintException) {
            Timber.e(e)
        }
    }
}
