package no.calvadex.lib.data.situation

import app.graphql.SituationsQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import services.GlobalSituationsService

class GlobalSituationRepository(private val globalSituationsService: GlobalSituationsService) : SituationRepository {

    override suspend fun getGlobalSituations(): Outcome<List<Situation>> {
        val outcome = globalSituationsService.getSituations()
        return outcome.mapSuccess { mapSituations(it) }
    }

    private fun mapSituations(queryData: SituationsQuery.Data): List<Situation> {
        // Items for which fromFragment returns null are dropped, so the list can be shorter than
        // the query's or empty.
        val mappedData = queryData.situationItems.mapNotNull {
            // Unplanned situations are kept for the global list.
            Situation.fromFragment(it.fragment, includeUnplanned = true)
        }
        return mappedData
    }

}
