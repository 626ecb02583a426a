/*
 * Adapts UserNoticeService for callers of UserNoticeDataSource. markRead and dismiss pass the id
 * straight to the service. getNotices passes the service's query result through mapSuccess, which
 * turns each customerNotices entry into a UserNotice with UserNotice.fromModel.
 */
package no.calvadex.lib.data.notice

import app.graphql.UserNoticesQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import service.UserNoticeService

internal class UserNoticeRepository(
    private val userNoticeService: UserNoticeService,
) : UserNoticeDataSource {

    override suspend fun markRead(id: String) {
        userNoticeService.markRead(id)
    }

    override suspend fun getNotices(): Outcome<List<UserNotice>> {
        return userNoticeService.getNotices().mapSuccess(::mapNotices)
    }

    override suspend fun dismiss(id: String) {
        userNoticeService.dismiss(id)
    }

    private fun mapNotices(response: UserNoticesQuery.Data): List<UserNotice> {
        return response.customerNotices.map { notice ->
            UserNotice.fromModel(notice)
        }
    }
}
