/*
 * Decides whether a new-feature badge shows for a type, from a stored record of whether it was
 * seen and when it expires. The observing flow and the one-shot check both read that record. When
 * the record is absent or the read fails, a record marked unseen, with the type's release date as
 * expiry, is added, and visibility then follows that date against the clock.
 */
package no.calvadex.app.common.newbadge

import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.newfeature.NewFeatureDataSource
import no.calvadex.lib.data.newfeature.NewFeatureType
import no.calvadex.lib.data.newfeature.entity.NewFeatureEntity

class NewFeatureBadgeUseCase(
    private val newFeatureDataSource: NewFeatureDataSource,
    private val clock: Clock2
) {
    /**
     * Lets only one insert run at a time within this instance.
     */
    private val mutex = Mutex()

    fun isNewBadgeVisibleFlow(type: NewFeatureType): Flow<Boolean> =
        newFeatureDataSource.observeNewFeature(type)
            .transform { newFeature ->
                val isVisible = if (newFeature != null) {
                    // Data is present in the db, only show if user haven't seen it
                    isBadgeVisible(newFeature)
                } else {
                    // Insert data into the db
                    onErrorData(type)
                }
                emit(isVisible)
            }

    suspend fun markAsSeen(type: NewFeatureType) {
        // Writes the record as seen, with the release date as expiry; markAsShown writes identical
        // values.
        newFeatureDataSource.updateNewFeature(type, true, type.releaseDate)
    }

    suspend fun markAsShown(type: NewFeatureType) {
        newFeatureDataSource.updateNewFeature(
            type,
            true,
            type.releaseDate,
        )
    }

    suspend fun shouldShowNewBadge(type: NewFeatureType): Boolean {
        // A null return throws NullPointerException, and an Error outcome takes the insert path.
        return when (val result = newFeatureDataSource.getNewFeature(type)!!) {
            is Outcome.Error -> onErrorData(type)
            is Outcome.Success -> isBadgeVisible(entity = result.data)
        }
    }

    private suspend fun onErrorData(type: NewFeatureType): Boolean {
        val expiryDate = type.releaseDate
        mutex.withLock {
            newFeatureDataSource.addNewFeature(
                type,
                false,
                expiryDate,
            )
        }
        return expiryDate.isAfter(clock.toLocalDateTime(ZoneId.systemDefault()))
    }

    private fun isBadgeVisible(entity: NewFeatureEntity): Boolean {
        // Both conditions must hold: with expiry at 10:00 and now at 09:59 the badge shows unless
        // seen; at exactly 10:00 it hides.
        return !entity.seen && entity.expiry.isAfter(clock.toLocalDateTime(ZoneId.systemDefault()))
    }
}
