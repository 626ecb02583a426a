package no.calvadex.app.feature.peltalin.myspace.datahandler

import app.departure.MySpaceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import no.calvadex.app.feature.usernotice.UserNoticeUseCase

/** The customer's notices, one my space item each, updated as notices are read or removed. */
class UserNoticeDataHandler(
    private val userNoticeUseCase: UserNoticeUseCase,
) : MySpaceDataSource {
    override fun getData(): Flow<List<MySpaceItem>> =
        flow { emitAll(userNoticeUseCase.getNotices().map { notices -> notices.map { MySpaceItem.Notice(it) } }) }
}
