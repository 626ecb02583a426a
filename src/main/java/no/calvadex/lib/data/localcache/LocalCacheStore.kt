/*
 * Declares how callers enable, migrate, check, refresh and clear locally cached user data; by
 * default, migration is not forced.
 */
package no.calvadex.lib.data.localcache

import no.calvadex.lib.data.common.Outcome
import localcache.LocalCacheData

interface LocalCacheStore {
    fun setCacheEnabled(enabled: Boolean)

    suspend fun migrateLocalDataIfNeeded(force: Boolean = false): Outcome<LocalCacheData>

    suspend fun clearCache()

    suspend fun hasLocalData(): Boolean

    suspend fun refreshCache()
}
