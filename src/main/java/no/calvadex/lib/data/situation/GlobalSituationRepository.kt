package no.calvadex.lib.data.situation

import app.graphql.SituationsQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import app.apollo2.SituationsRepository

class GlobalSituationRepository(private val globalSituationsService: SituationsRepository) : SituationRepository {

    override suspend fun getSituations(): Outcome<List<Situation>> {
        val outcome = globalSituationsService.fetch()
        return outcome.mapSuccess { mapSituations(it) }
    }

    private fun mapSituations(queryData: SituationsQuery.Data): List<Situation> {
        // Items for which fromApiModel returns null are dropped, so the list can be shorter than
        // the query's or empty.
        return queryData.situations.mapNotNull {
            // Unplanned situations are kept for the global list.
            Situation.fromApiModel(it.situationFragment, useSeverity = true)
        }
    }

}
