/*
 * Wraps one capacity request as a callable that asks the view model's vehicle data source for quay
 * capacities of the call's service journey and operational date.
 */
package no.calvadex.app.feature.departures.details

import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.vehicle.QuayCapacity
import travel.model.DepartureDetailEstimatedCall

internal class FetchCapacityResultLambda(
    private val viewModel: DepartureDetailsViewModel,
    private val departure: DepartureDetailEstimatedCall,
) {
    suspend operator fun invoke(): Outcome<List<QuayCapacity>> =
        viewModel.vehicleDataSource.fetchQuayCapacities(departure.serviceJourneyId, departure.operationalDate, viewModel.quayId)
}
