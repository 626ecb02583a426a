package no.calvadex.lib.data.ticketV2.cache

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.ticketv3.Ticket
import timber.log.Timber

class FileBackedTicketCache(val context: Context, val json: Json) : TicketCache {

    private val tickets = MutableStateFlow<List<Ticket>>(emptyList())

    private val mutex = Mutex()

    override fun getTicketsFlow(): StateFlow<List<Ticket>> = tickets

    override suspend fun clear() = updateTickets(emptyList())

    override suspend fun load(): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonText = context.openFileInput(ticketCacheFileName).bufferedReader().use { it.readText() }
                val tickets = json.decodeFromString(ListSerializer(Ticket.serializer()), jsonText)
                this@FileBackedTicketCache.tickets.value = tickets
                Result.success(Unit)
            } catch (e: Exception) {
                // Any failure here, including a missing file on first run, also overwrites the
                // file with an empty list, because clear() persists through updateTickets.
                clear() // reset the cache when reading or decoding fails
                Timber.e(e, "Failed loading ticket cache")
                Result.failure(e)
            }
        }
    }

    /**
     * Removes tickets for which the filter returns false.
     */
    override suspend fun filter(filter: (Ticket) -> Boolean) {
        // Holding the mutex keeps concurrent read-modify-writes from losing updates or
        // interleaving file writes.
        mutex.withLock {
            withContext(Dispatchers.IO) {
                this@FileBackedTicketCache.tickets.value = tickets.value.filter {
                    filter(it)
                }
                writeCache()
            }
        }
    }

    override suspend fun updateTickets(ticketDeliverables: List<Ticket>) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                tickets.value = ticketDeliverables
                writeCache()
            }
        }
    }

    override suspend fun updateTicket(ticketDeliverable: Ticket) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // A ticket with the same id is replaced and moved to the end; an unknown id is
                // appended.
                val newTickets = tickets.value.filter { it.id != ticketDeliverable.id } + listOf(ticketDeliverable)
                tickets.value = newTickets
                writeCache()
            }
        }
    }

    private fun writeCache() {
        try {
            val ticketsJsonString = json.encodeToString(ListSerializer(Ticket.serializer()), tickets.value)
            // MODE_PRIVATE replaces the earlier file contents rather than appending.
            context.openFileOutput(ticketCacheFileName, Context.MODE_PRIVATE)
                .bufferedWriter().use {
                    it.write(ticketsJsonString)
                }
        } catch (e: Exception) {
            Timber.e(e, "Failed writing to ticket cache")
        }
    }
}
