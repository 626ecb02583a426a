/*
 * Turns an EventRepository fetch into reis statistics. The Outcome from fetchEvents is passed
 * through mapSuccess, and its success data is mapped with ReisItem.from.
 */
package no.calvadex.lib.data.reis

import statistics.ReisItem
import app.events.data.EventRepository
import app.graphql.GetReisStatisticsQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess

class ReisRepository(
    private val reisService: EventRepository
) : ReisDataSource {
    override suspend fun getReisStatistics(): Outcome<ReisItem> {
        return reisService.fetchEvents().mapSuccess { mapStatistics(it) }
    }

    private fun mapStatistics(data: GetReisStatisticsQuery.Data): ReisItem {
        return ReisItem.from(data)
    }
}
