/*
 * Emits statistics every five minutes, restarting the loop whenever local tickets change. The last
 * successful result and its time are cached, and a fetch within five seconds of it, or a failed
 * fetch, re-emits the cached value, which is null before any success.
 */
package no.calvadex.app.feature.tickettab.reis

import no.calvadex.app.common.extensions.toLocalDateTime
import statistics.ReisItem
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.reis.ReisDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.getLocalTicketsFlowDefault

class ReisStatisticsUseCase(
    private val ticketDataSource: TicketRepository2,
    private val reisDataSource: ReisDataSource,
    private val clock: Clock2,
) {
    /**
     * Starts a day back so that the first check always fetches.
     */
    private var lastFetchTime: LocalDateTime = clock.toLocalDateTime().minusDays(1)
    private var statistics: ReisItem? = null

    private suspend fun fetchStatistics() =
        when (val fetchedOutcome = reisDataSource.getReisStatistics()) {
            is Outcome.Error -> {
                // lastFetchTime stays unchanged, so the next tick fetches again.
                statistics
            }

            is Outcome.Success -> {
                lastFetchTime = clock.toLocalDateTime()
                statistics = fetchedOutcome.data
                fetchedOutcome.data
            }
        }

    fun getStatisticsFlow(): Flow<ReisItem?> =
        ticketDataSource.getLocalTicketsFlowDefault().transformLatest {
            while (true) {
                // For example, tickets changing three seconds after a success emit the cache
                // instead of fetching.
                if (clock.toLocalDateTime().isAfter(lastFetchTime.plusSeconds(5))) {
                    emit(fetchStatistics())
                } else {
                    emit(statistics)
                }
                delay(5L * 60L * 1000L)
            }
        }
}
