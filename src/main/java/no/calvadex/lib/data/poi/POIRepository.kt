/*
 * Fetches points of interest through the injected service and uses mapSuccess to turn the query
 * data into a list of PointOfInterest values, one per returned entry, in response order.
 */
package no.calvadex.lib.data.poi

import app.graphql.PointsOfInterestQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import service.PoiService

class POIRepository(
    private val poiService: PoiService,
) : PoiRepository {

    override suspend fun getPois(): Outcome<List<PointOfInterest>> =
        poiService
            .fetchPointsOfInterest()
            .mapSuccess(::poisFromResponse)

    private fun poisFromResponse(data: PointsOfInterestQuery.Data): List<PointOfInterest> =
        data.pointsOfInterest.map { PointOfInterest.fromApiModel(it.pointOfInterestFragment) }
}
