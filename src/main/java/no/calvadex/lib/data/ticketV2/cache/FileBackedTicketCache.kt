/*
 * Keeps a list of Ticket2 in memory as a StateFlow and mirrors it to a private JSON file.
 * readTickets loads the file into the flow, while save, remove and clear replace the list and
 * rewrite the whole file. A Mutex serializes each update-and-write pair so concurrent callers
 * cannot interleave writes. The flow starts empty until readTickets succeeds.
 */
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
import no.calvadex.lib.data.ticketv3.Ticket2
import timber.log.Timber

class FileBackedTicketCache(val context: Context, val json: Json) : TicketCache {

    /**
     * Every mutation sets this before writing the file, so collectors see a change even when the
     * following write fails.
     */
    private val tickets = MutableStateFlow<List<Ticket2>>(emptyList())

    private val mutex = Mutex()

    override fun getTicketsFlow(): StateFlow<List<Ticket2>> = tickets

    override suspend fun clear() = saveTickets(emptyList())

    override suspend fun readTickets(): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // Mutex is not reentrant, and withLock releases it when decoding throws, so the
                // clear() in the catch block can take the lock again instead of suspending
                // forever.
                mutex.withLock {
                    val jsonText = context.openFileInput(TicketCacheFile.getCacheFileName()).bufferedReader().use { it.readText() }
                    val tickets = json.decodeFromString(ListSerializer(Ticket2.serializer()), jsonText)
                    this@FileBackedTicketCache.tickets.value = tickets
                }
                Result.success(Unit)
            } catch (e: Exception) {
                // Any failure here, including a missing file on first run, also overwrites the
                // file with an empty list, because clear() persists through saveTickets.
                clear() // reset the cache when reading or decoding fails
                Timber.e(e, "Failed loading ticket cache")
                Result.failure(e)
            }
        }
    }

    /**
     * Removes tickets for which the filter returns true.
     */
    override suspend fun removeTickets(filter: (Ticket2) -> Boolean) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                this@FileBackedTicketCache.tickets.value = tickets.value.filterNot {
                    filter(it)
                }
                writeCache()
            }
        }
    }

    override suspend fun saveTickets(ticketDeliverables: List<Ticket2>) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                tickets.value = ticketDeliverables
                writeCache()
            }
        }
    }

    override suspend fun saveTicket(ticketDeliverable: Ticket2) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // Drops any ticket with the same id and appends the new one last: saving B2 over
                // [B, A] gives [A, B2], so an update also moves the ticket to the end.
                val newTickets = tickets.value.filter { it.id != ticketDeliverable.id } + listOf(ticketDeliverable)
                tickets.value = newTickets
                writeCache()
            }
        }
    }

    /**
     * Rewrites the entire current list rather than a change; every caller holds the mutex, so
     * writes never overlap. Failures are only logged, leaving memory and file out of step.
     */
    private fun writeCache() {
        try {
            val ticketsJsonString = json.encodeToString(ListSerializer(Ticket2.serializer()), tickets.value)
            context.openFileOutput(TicketCacheFile.getCacheFileName(), Context.MODE_PRIVATE)
                .bufferedWriter().use {
                    it.write(ticketsJsonString)
                }
        } catch (e: Exception) {
            Timber.e(e, "Failed writing to ticket cache")
        }
    }
}
