package no.calvadex.lib.data.common

import app.api.models.ApiResponse
import app.graphql.RentalStatusUpdatesSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.calvadex.lib.api.operations.type.RentalStatus

/**
 * The rental status carried by each update; an error update gives null.
 */
fun Flow<ApiResponse<RentalStatusUpdatesSubscription.Data>>.toVehicleRentalStates(): Flow<RentalStatus?> =
    map { (it as? ApiResponse.RetryContext)?.data?.rentalStatusUpdates?.status }
