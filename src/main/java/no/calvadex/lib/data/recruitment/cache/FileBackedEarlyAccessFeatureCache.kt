/*
 * Keeps a list of early access features in memory as a StateFlow and mirrors it to a private app
 * file as JSON. Each mutating method takes one shared mutex, switches to the IO dispatcher,
 * replaces the flow's value and then rewrites the whole file from that value. refresh reads the
 * file back and replaces the in-memory list. If reading or parsing fails, the current list stays
 * and the error is logged.
 */
package no.calvadex.lib.data.recruitment.cache

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import earlyaccess.model.EarlyAccessFeature
import timber.log.Timber

internal class FileBackedEarlyAccessFeatureCache(val context: Context) : RecruitmentCache {
    private val features = MutableStateFlow(emptyList<EarlyAccessFeature>())
    private val mutex = Mutex()

    /**
     * Clearing goes through addCandidates, so the file is overwritten with an empty JSON array
     * rather than deleted.
     */
    override suspend fun clear() {
        addCandidates(emptyList())
    }

    override suspend fun refresh() {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                try {
                    val text = context.openFileInput(EarlyAccessCache.getFileName()).bufferedReader().use { reader ->
                        reader.readText()
                    }
                    // This line is reached only after the file was read, and the list is replaced
                    // only if decoding succeeds.
                    features.value = Json.decodeFromString(ListSerializer(EarlyAccessFeature.serializer()), text)
                } catch (e: Exception) {
                    Timber.e(e, "Failed loading early access feature cache")
                }
            }
        }
    }

    override suspend fun removeCandidates(predicate: (EarlyAccessFeature) -> Boolean) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // A predicate that matches nothing still rewrites the file.
                features.value = features.value.filterNot(predicate)
                writeCache()
            }
        }
    }

    override suspend fun addCandidates(earlyAccessFeature: List<EarlyAccessFeature>) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // Replaces the whole list rather than appending, and keeps any duplicate ids in
                // the input.
                features.value = earlyAccessFeature
                writeCache()
            }
        }
    }

    override fun observeCandidates(): StateFlow<List<EarlyAccessFeature>> {
        return features
    }

    override suspend fun addCandidate(earlyAccessFeature: EarlyAccessFeature) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // Upsert by id: an existing entry with the same id is dropped and the new one goes
                // last, so [a, b, c] plus b' gives [a, c, b'].
                features.value =
                    features.value
                        .filter { it.id != earlyAccessFeature.id }
                        .plus(
                            listOf(
                                earlyAccessFeature,
                            ),
                        )
                writeCache()
            }
        }
    }

    /**
     * Called only from inside the mutex, so two file writes never interleave.
     */
    private fun writeCache() {
        try {
            val data = Json.encodeToString(ListSerializer(EarlyAccessFeature.serializer()), features.value)
            // MODE_PRIVATE overwrites the file on each call.
            context.openFileOutput(EarlyAccessCache.getFileName(), Context.MODE_PRIVATE).bufferedWriter().use {
                it.write(data)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed writing to early access feature cach cache")
        }
    }
}
