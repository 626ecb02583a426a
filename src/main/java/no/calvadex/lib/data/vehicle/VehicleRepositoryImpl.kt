/*
 * Reads journey data through the remote source. Capacity per quay comes from a one-off suspend
 * call, and vehicle progress comes as a flow in which each response becomes one VehicleProgress.
 */
package no.calvadex.lib.data.vehicle

import app.api.models.ApiResponse
import app.data.remote.RemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess

/** Quay capacities and vehicle progress of a service journey, from the journey service. */
class VehicleRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
) : VehicleRepository {
    /**
     * The remote call takes its arguments in reverse order (date, journey, quay). A missing
     * capacity or quay list gives an empty list rather than an error.
     */
    override suspend fun getQuayCapacities(
        quayId: String,
        serviceJourneyId: String,
        operatingDate: String,
    ): Outcome<List<QuayCapacity>> =
        remoteDataSource.fetchCapacityAtQuay(operatingDate, serviceJourneyId, quayId) mapSuccess { data ->
            data.capacity?.quays.orEmpty().map(QuayCapacity::fromApiModel)
        }

    // An error response is no progress: the vehicle is shown as idle.
    override fun observeVehicles(serviceJourneyId: String, operatingDate: String): Flow<VehicleProgress> =
        remoteDataSource.observeStatus(serviceJourneyId, operatingDate).map { response ->
            when (response) {
                is ApiResponse.RetryContext ->
                    VehicleProgress.VehicleProgressUpdate.fromApiModel(response.data.vehicleProgress.vehicleProgressFragment)
                is ApiResponse.ErrorResult -> VehicleProgress.Idle
            }
        }
}
