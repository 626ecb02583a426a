/*
 * Loads stations for the given vendors from the data source on an IO-dispatcher coroutine and
 * returns them to the suspending caller. A new call cancels the previous call's job on the same
 * instance. A superseded, failed or vendor-less request resolves to an empty list instead of
 * throwing.
 */
package no.calvadex.app.feature.map.usecase

import org.koin.core.annotation.Factory
import app.pelbetec.PelbeTecStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.evehicle.model.Vendor
import timber.log.Timber

/**
 * Use case for getting City Bike data
 */
@Factory
public class PelbeTecUseCase(
    private val pelbeTecDataSource: PelbetecDataSource,
) {
    /**
     * Holds only the latest call's job, which the next call cancels.
     */
    private var activeJob: Job? = null

    public suspend fun getPelbeTecStations(
        vendors: List<Vendor>,
    ): List<PelbeTecStation> =
        suspendCancellableCoroutine { continuation ->

            activeJob?.cancel()

            val job =
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // An empty vendor list returns early without querying the data source.
                        if (vendors.isEmpty()) {
                            continuation.resume(emptyList())
                            return@launch
                        }

                        // When getOrNull yields null, the caller gets an empty list.
                        val data =
                            pelbeTecDataSource
                                .getStations(vendors = vendors)
                                .getOrNull() ?: emptyList()
                        continuation.resume(data)
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        Timber.e(e, "Coroutine cancelled when fetching nearby e-vehicles")
                        continuation.resume(emptyList())
                    } catch (e: Exception) {
                        Timber.e(e, "Error fetching city bike stations")
                        continuation.resume(emptyList())
                    }
                }
            activeJob = job
            // Resumes the caller if the job ends without doing so, for example when cancelled
            // before it starts, and the isActive check prevents a second resume.
            job.invokeOnCompletion {
                if (continuation.isActive) continuation.resume(emptyList())
            }

            // Caller cancellation also stops the background job.
            continuation.invokeOnCancellation {
                job.cancel()
            }
        }
}
