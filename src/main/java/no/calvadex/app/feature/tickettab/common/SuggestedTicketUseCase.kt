/*
 * Wraps the ticket repository with two separate in-memory caches, one for suggested offers and one
 * for ticket proposals. Both public getters pass their own list, timestamp and a setter lambda to
 * one generic helper. The helper returns the stored list while it is still fresh; otherwise it
 * fetches, then stores the result together with the clock's epoch seconds.
 */
package no.calvadex.app.feature.tickettab.common

import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.getSuggestedTicketOffersDefault
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketProposal

class SuggestedTicketUseCase(
    private val ticketDataSource: TicketRepository2,
    private val clock: Clock2,
) {
    private var cachedOffers = emptyList<TicketOffer>()
    private var cachedProposals = emptyList<TicketProposal>()
    /**
     * Timestamps are in the clock's epoch seconds. The initial zero never causes a stale hit,
     * because an empty list already forces a fetch.
     */
    private var offersCacheTime = 0L
    private var proposalsCacheTime = 0L

    suspend fun getSuggestedOffers(): List<TicketOffer> =
        getCachedData(
            fetchData = { ticketDataSource.getSuggestedTicketOffersDefault() },
            lastCachedItems = cachedOffers,
            lastCacheTime = offersCacheTime,
            updateCache = { items, time ->
                cachedOffers = items
                offersCacheTime = time
            },
        )

    suspend fun getSuggestedTicketProposal(): List<TicketProposal> =
        getCachedData(
            fetchData = { ticketDataSource.getTicketCategories() },
            lastCachedItems = cachedProposals,
            lastCacheTime = proposalsCacheTime,
            updateCache = { items, time ->
                cachedProposals = items
                proposalsCacheTime = time
            },
        )

    /**
     * Callers pass the current field values by value, so only the updateCache lambda can write the
     * cache back.
     */
    private suspend fun <T> getCachedData(
        fetchData: suspend () -> Outcome<List<T>>,
        lastCachedItems: List<T>,
        lastCacheTime: Long,
        updateCache: (List<T>, Long) -> Unit,
    ): List<T> {
        // Non-empty cached items younger than 60 time units are reused without fetching.
        if (lastCachedItems.isNotEmpty() && clock.epochSeconds - lastCacheTime <= 60) {
            // Example: stored at 1000, a call at 1060 gives 60 <= 60 and reuses the list; at 1061
            // it fetches. An empty list is refetched at any age.
            return lastCachedItems
        }
        return when (val result = fetchData()) {
            is Outcome.Success -> {
                updateCache(result.data, clock.epochSeconds)
                result.data
            }
            is Outcome.Error -> {
                // A failure is stored as an empty list, so every later call fetches again instead
                // of waiting out the 60 seconds. A successful empty result behaves the same way.
                updateCache(emptyList(), clock.epochSeconds)
                emptyList()
            }
        }
    }
}
