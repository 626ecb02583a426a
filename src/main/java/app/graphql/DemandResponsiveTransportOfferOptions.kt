package app.graphql

import app.graphql.GetDemandResponsiveTransportOfferOptionsQuery
import no.calvadex.lib.data.ticketV2.model.Price

data class DemandResponsiveTransportOfferOptions(
    val travellers: List<DrtStop>,
    val additions: List<Addition>,
    val price: Price,
    val maxTravellerCount: Int
) {
    companion object {
        /**
         * Wraps the query's step in this model; maxTravellerCount is read from the data root, not
         * the step.
         */
        fun fromApiModel(data: GetDemandResponsiveTransportOfferOptionsQuery.Data): DemandResponsiveTransportOfferOptions {
            return DemandResponsiveTransportOfferOptions(
                travellers = with(DrtStop.Companion) {
                    data.step.travellers
                        .map { it.travellerFragment.toDrtStop() }
                },
                additions = with(Addition.Companion) {
                    data.step.additions
                        .map { it.additionFragment.toAddition() }
                },
                price = with(Price.Companion) {
                    data.step.price.priceFragment
                        .toPrice()
                },
                maxTravellerCount = data.maxTravellerCount
            )
        }
    }
}
