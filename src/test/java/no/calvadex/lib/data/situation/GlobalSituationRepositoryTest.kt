/*
 * Tests GlobalSituationRepository against an inline SituationsRepository whose fetch returns a
 * fixed ApiResponse. A successful answer holding two legacy situations must map to one Situation
 * whose priority comes from its severity. A fatal error must arrive as Outcome.Error carrying the
 * same error code.
 */
package no.calvadex.lib.data.situation

import app.api.models.ApiResponse
import app.apollo2.SituationsRepository
import app.fragments.LegacySituationInterfaceFragment
import app.fragments.SituationFragment
import app.graphql.SituationsQuery
import errorcode.ApiErrorCode
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.operations.type.ReportType
import no.calvadex.lib.api.operations.type.SituationSeverity
import no.calvadex.lib.api.operations.type.SituationType2
import no.calvadex.lib.data.common.Outcome
import org.junit.Assert.assertEquals
import org.junit.Test

class GlobalSituationRepositoryTest {
    /**
     * Builds a repository whose only dependency answers every fetch with the given response, so
     * each call sees exactly that answer.
     */
    private fun repository(answer: ApiResponse<SituationsQuery.Data>) =
        GlobalSituationRepository(object : SituationsRepository {
            override suspend fun fetch() = answer
        })

    @Test
    fun globalSituationsTakeTheirPriorityFromSeverityDropTextlessOnesAndPassErrorsOn() = runBlocking {
        // Every built situation is LEGACY with report type INFO and severity VERY_SEVERE; only the
        // id and title differ between calls.
        fun situation(id: String, title: String?) = SituationsQuery.Situation(
            "Situation",
            SituationFragment(
                "Situation", id, SituationType2.LEGACY, false,
                LegacySituationInterfaceFragment(null, title, null, null, ReportType.INFO, SituationSeverity.VERY_SEVERE, emptyList()),
                null,
            ),
        )
        val result = repository(ApiResponse.RetryContext(SituationsQuery.Data(listOf(situation("s1", "Metro closed"), situation("s2", null)))))
            .getSituations() as Outcome.Success
        // s2 has neither title nor description, so it is dropped; s1 gets VERY_SEVERE rather than
        // INFO, so this repository ranks situations by severity, not by report type.
        assertEquals(listOf("s1" to Situation.Priority.VERY_SEVERE), result.data.map { it.id to it.priority })

        val error = repository(ApiResponse.ErrorResult.FatalError(ApiErrorCode.INTERNAL_SERVER_ERROR)).getSituations()
        assertEquals(ApiErrorCode.INTERNAL_SERVER_ERROR, (error as Outcome.Error).errorCode)
    }
}
