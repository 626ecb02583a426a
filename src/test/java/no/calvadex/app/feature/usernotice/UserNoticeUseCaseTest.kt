/*
 * Checks how UserNoticeUseCase, reading UserNoticeRepository over GraphQL from a local backend,
 * handles a notice that is removed and then deleted. Time comes from a hand-driven Clock. The test
 * can therefore step past the use case's cache window and observe when the notice list is fetched
 * again, and whether the backend now reports the notice as previewed.
 */
package no.calvadex.app.feature.usernotice

import appbackend.AppBackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.notice.UserNoticeRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import service.UserNoticeGraphQlService

class UserNoticeUseCaseTest {
    /**
     * All three readings return the same settable millis, so advancing it moves elapsed and
     * wall-clock time together.
     */
    private class Clock(var millis: Long) : Clock2 {
        override fun getElapsedRealtime() = millis
        override fun getCurrentTimeMillis() = millis
        override fun getLocalTimeMillis() = millis
    }


    @Test
    fun aNoticeSeenOnceLeavesTheListAndComesBackPreviewedUntilDismissed() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        backend.notices += AppBackendStandIn.Notice("n1", "Updated privacy statement", "What changed", "New terms", "Read")
        // The GraphQL client connects to the port the started backend reports, so no fixed port is
        // assumed.
        val source = UserNoticeRepository(UserNoticeGraphQlService(StandInGraphqlClient(backend.port)))
        val clock = Clock(1_000_000)
        val useCase = UserNoticeUseCase(clock, source)

        val first = useCase.getNotices().first().single()
        // The fields are compared as one list, so a failure shows all four at once. The preview
        // text is the notice's fourth constructor value.
        assertEquals(listOf("n1", "Updated privacy statement", "New terms", false), listOf(first.id, first.title, first.previewText, first.hasBeenPreviewed))

        useCase.removeNotice("n1")
        // Within the cache window the list is not fetched again, so the notice is not shown twice.
        assertEquals(emptyList<Any>(), useCase.getNotices().first())
        // After the window, the backend still has it, now marked as previewed.
        clock.millis += 301_000
        assertEquals(true, useCase.getNotices().first().single().hasBeenPreviewed)

        useCase.deleteNotice("n1")
        // The clock again moves 301 s past the last fetch, and the deleted notice must now be gone
        // from the backend's list as well.
        clock.millis += 301_000
        assertEquals(emptyList<Any>(), useCase.getNotices().first())
        backend.stop()
    }
}
