/*
 * Flattens the offer-options query result into a plain model. Travellers, additions and price come
 * from the default offer, while maxTravellerCount comes from the options object itself. Each
 * nested fragment is converted by its target type's companion converter, called inside with(...)
 * so that converter resolves without qualification.
 */
package app.graphql

import app.graphql.GetDemandResponsiveTransportOfferOptionsQuery
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTravellerAddition
import no.calvadex.lib.data.ticketV2.model.Price

data class DemandResponsiveTransportOfferOptions(
    val travellers: List<DemandResponsiveTransportTraveller>,
    val additions: List<DemandResponsiveTransportTravellerAddition>,
    val price: Price,
    val maxTravellerCount: Int
) {
    companion object {
        fun fromApiModel(data: GetDemandResponsiveTransportOfferOptionsQuery.Data): DemandResponsiveTransportOfferOptions {
            return DemandResponsiveTransportOfferOptions(
                travellers = with(DemandResponsiveTransportTraveller.Companion) {
                    data.demandResponsiveTransportOfferOptions.defaultOffer.travellers
                        .map { fromData(it.demandResponsiveTransportTravellerFragment) }
                },
                additions = with(DemandResponsiveTransportTravellerAddition.Companion) {
                    // Additions are converted with fromDto from their addition fragment, not
                    // fromData as travellers are.
                    data.demandResponsiveTransportOfferOptions.defaultOffer.additions
                        .map { fromDto(it.demandResponsiveTransportAdditionFragment) }
                },
                price = with(Price.Companion) {
                    // The price is read from the default offer's priceFragmentV2.
                    fromApiModel(data.demandResponsiveTransportOfferOptions.defaultOffer.price.priceFragmentV2)
                },
                maxTravellerCount = data.demandResponsiveTransportOfferOptions.maxTravellerCount
            )
        }
    }
}
