/*
 * Keeps a StateFlow of BFFStrings in step with a JSON file in the app's private files directory.
 * The state starts at the resource default version with no items. Init makes sure the file exists,
 * starts watching it and launches a first read on the IO dispatcher. updateStrings merges new
 * items over the file's items under a mutex and writes the result, and the watch callback then
 * reads the file again and publishes it.
 */
package no.calvadex.app.common.android.stringbff

import android.content.Context
import java.io.BufferedReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import no.calvadex.app.AppResources
import no.calvadex.lib.data.stringres.model.BFFStrings
import timber.log.Timber

class FileBackedStringsCache(
    val context: Context,
    val scope: CoroutineScope,
) : BffStringRepository {
    /**
     * This value holds until a read of the file decodes, since failed reads never touch the state.
     */
    private val state = MutableStateFlow(
        BFFStrings(
            timeStamp = context.resources.getInteger(AppResources.Integers.defaultStringsVersion),
            stringItems = emptyMap(),
        ),
    )
    /**
     * Holding the mutex keeps two updates from merging over the same file content, where the later
     * write would drop the earlier one's items.
     */
    private val mutex = Mutex()
    /**
     * Unknown keys in the file are skipped instead of failing the decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    // Reloads the cache whenever the cache file changes on disk
    private val observer =
        FileChangeObserver.create(
            directory = context.filesDir.path,
            fileName = BffStringsConfig.fileName,
            callback = {
                scope.launch(Dispatchers.IO) { readCacheFile() }
            },
        )

    init {
        // A watch is set only on a file that exists, so a missing cache file is created empty
        // first.
        context.getFileStreamPath(BffStringsConfig.fileName).createNewFile()
        observer.startWatching()
        scope.launch(Dispatchers.IO) { readCacheFile() }
    }

    private fun readCacheFile() {
        try {
            val cacheContent =
                context
                    .openFileInput(BffStringsConfig.fileName)
                    .bufferedReader(Charsets.UTF_8)
                    .use(BufferedReader::readText)
            // A newly created empty file fails to decode here, so only an error is logged and the
            // state stays as it was.
            val cache = json.decodeFromString<BFFStrings>(cacheContent)
            state.value = cache
        } catch (ex: Exception) {
            Timber.e(ex, "Failed loading strings cache")
        }
    }

    private fun writeCacheFile(strings: BFFStrings) {
        try {
            val cache = json.encodeToString(strings)
            // MODE_PRIVATE replaces the file's content instead of appending to it.
            context
                .openFileOutput(BffStringsConfig.fileName, Context.MODE_PRIVATE)
                .bufferedWriter(Charsets.UTF_8)
                .use { it.write(cache) }
        } catch (ex: Exception) {
            Timber.e(ex, "Failed writing to strings cache")
        }
    }

    // Only writes the merged strings to disk; the file observer picks up the change and reloads the state
    override suspend fun updateStrings(strings: BFFStrings) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // Loads the latest file content first so the merge starts from what is on disk.
                readCacheFile()
                state.value.let { cache ->
                    writeCacheFile(
                        cache.copy(
                            timeStamp = strings.timeStamp,
                            stringItems = cache.stringItems + strings.stringItems,
                        ),
                    )
                }
            }
        }
    }

    override fun observeStrings(): StateFlow<BFFStrings> = state

    /**
     * With a default of 5 and a loaded timestamp of 3 this returns 5.
     */
    override fun getVersion(): Int =
        maxOf(
            context.resources.getInteger(AppResources.Integers.defaultStringsVersion),
            observeStrings().value.timeStamp,
        )
}
