/*
 * Loads the user's notices as an Outcome, and marks one read or dismisses one by id.
 */
package no.calvadex.lib.data.notice

import no.calvadex.lib.data.common.Outcome

interface UserNoticeDataSource {
    suspend fun markRead(id: String)

    suspend fun getNotices(): Outcome<List<UserNotice>>

    suspend fun dismiss(id: String)
}
