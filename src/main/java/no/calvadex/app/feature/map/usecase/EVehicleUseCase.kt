/*
 * Fetches nearby e-scooters and e-bicycles for the given vendors on an IO-dispatcher coroutine and
 * hands the list back to the suspending caller. Each call cancels the job of the previous call on
 * the same instance. A superseded caller therefore receives an empty list, as do failed fetches
 * and calls with no vendors, so no exception reaches the caller.
 */
package no.calvadex.app.feature.map.usecase

import org.koin.core.annotation.Factory
import location2.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import timber.log.Timber

/**
 * Use case for getting nearby e-vehicles on the map.
 */
@Factory
public class EVehicleUseCase(
    private val eVehicleDataSource: EVehicleRepository,
) {
    /**
     * Job of the most recent call, replaced on every call, so only the latest request on this
     * instance keeps running.
     */
    private var activeJob: Job? = null

    public suspend fun getNearbyEVehicles(
        geoPoint: GeoPoint,
        radius: Int,
        vendors: List<Vendor>,
    ): List<EVehicleLite> =
        suspendCancellableCoroutine { continuation ->

            activeJob?.cancel()

            // The job runs in its own scope rather than the caller's, so it is tied to the caller
            // only through the cancellation handler below.
            val job =
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val vehicleTypes =
                            listOf(
                                RentalProductType.EScooter,
                                RentalProductType.EBicycle,
                            )

                        // With no vendors there is nothing to query, so the repository is never
                        // called.
                        if (vendors.isEmpty()) {
                            continuation.resume(emptyList())
                            return@launch
                        }

                        val vehicles =
                            eVehicleDataSource.getVehicles(
                                vendors.toSet(),
                                geoPoint.latitude,
                                geoPoint.longitude,
                                radius,
                                vehicleTypes,
                            )

                        // A failed Outcome is logged and treated as no vehicles, so the map shows
                        // nothing instead of failing.
                        val result =
                            when (vehicles) {
                                is Outcome.Success -> vehicles.data
                                is Outcome.Error -> {
                                    Timber.e(vehicles.errorMessage)

                                    emptyList()
                                }
                            }

                        continuation.resume(result)
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        // Reached when a newer call cancels this job mid-fetch, so the superseded
                        // caller is still resumed, with an empty list.
                        Timber.e(e, "Coroutine cancelled when fetching nearby e-vehicles")
                        continuation.resume(emptyList())
                    } catch (e: Exception) {
                        Timber.e(e, "Error fetching nearby e-vehicles")
                        continuation.resume(emptyList())
                    }
                }
            activeJob = job
            // A job cancelled before it runs never resumes the caller, so its completion does.
            job.invokeOnCompletion {
                if (continuation.isActive) continuation.resume(emptyList())
            }

            // If the caller is cancelled, the background fetch is stopped too.
            continuation.invokeOnCancellation {
                job.cancel()
            }
        }
}
