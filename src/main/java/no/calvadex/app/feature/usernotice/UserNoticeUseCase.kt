/*
 * Keeps user notices in one state flow and refetches them from the data source at most once every
 * 300 seconds. A mutex ensures only one refresh check runs at a time. getNotices always returns
 * the same flow, so its collectors also see later local removals.
 */
package no.calvadex.app.feature.usernotice

import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.notice.UserNotice
import no.calvadex.lib.data.notice.UserNoticeDataSource

@Singleton
class UserNoticeUseCase(private val clock: Clock2, private val userNoticeDataSource: UserNoticeDataSource) {
    private val noticesState = MutableStateFlow<List<UserNotice>>(emptyList())
    private val mutex = Mutex()
    /**
     * Starts at 0, so the first call fetches unless the clock reads 300 or less.
     */
    private var lastCacheTime: Long = 0

    suspend fun getNotices(): Flow<List<UserNotice>> {
        mutex.withLock {
            val now = clock.epochSeconds
            // Refetch only when the cached notices are older than 300 seconds
            if (now - lastCacheTime > 300) {
                // A failed fetch leaves the list and timestamp unchanged, so the next call tries
                // again. With a fetch at 1000, calls up to 1300 use the cache and 1301 refetches.
                userNoticeDataSource.getNotices().getOrNull()?.let { notices ->
                    lastCacheTime = now
                    noticesState.value = notices
                }
            }
        }
        return noticesState
    }

    fun getCurrentNotices(): List<UserNotice> = noticesState.value

    suspend fun removeNotice(id: String) {
        // The notice leaves the local list before the data source call, so collectors see it gone
        // at once.
        noticesState.update { notices -> notices.filterNot { it.id == id } }
        userNoticeDataSource.markRead(id)
    }

    suspend fun deleteNotice(id: String) {
        // The local list is left unchanged, so the notice stays in the flow until a later refetch
        // replaces it.
        userNoticeDataSource.dismiss(id)
    }
}
