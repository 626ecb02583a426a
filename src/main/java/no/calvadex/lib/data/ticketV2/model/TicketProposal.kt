/*
 * Builds a TicketProposal from one suggested ticket product in a GraphQL query result. Zone
 * fragments go through ZoneV2.fromFragment, tag strings through TicketTag.fromTag, and product
 * entries with their counts through ProductWithCount.fromProduct.
 */
package no.calvadex.lib.data.ticketV2.model

import app.graphql.SuggestedTicketProductsQuery
import no.calvadex.lib.data.zone.ZoneV2

data class TicketProposal(
    val zones: List<ZoneV2>,
    val isValidAllZones: Boolean,
    val fromZone: ZoneV2?,
    val toZone: ZoneV2?,
    val isPurchaseForOther: Boolean,
    val products: List<ProductWithCount>,
) {
    companion object {
        /**
         * Zones and products keep the order of the query result, and a missing fromZone or toZone
         * stays null. Because unknown tags map to Normal, only the exact "pickup" string sets
         * isPurchaseForOther.
         */
        fun fromSuggestedTicketProduct(suggestedTicketProduct: SuggestedTicketProductsQuery.SuggestedTicketProduct): TicketProposal {
            return TicketProposal(
                zones = suggestedTicketProduct.zones.map { ZoneV2.fromFragment(it.zoneFragmentV2) },
                isValidAllZones = suggestedTicketProduct.isValidAllZones,
                fromZone = suggestedTicketProduct.fromZone?.let { ZoneV2.fromFragment(it.zoneFragmentV2) },
                toZone = suggestedTicketProduct.toZone?.let { ZoneV2.fromFragment(it.zoneFragmentV2) },
                // A "pickup" tag marks a ticket bought for someone else
                isPurchaseForOther = suggestedTicketProduct.tags.map { tag -> TicketTag.fromTag(tag) }.contains(TicketTag.Pickup),
                products =
                    suggestedTicketProduct.products.map { product ->
                        ProductWithCount.fromProduct(
                            count = product.count,
                            product = product.product.productFragment,
                        )
                    },
            )
        }
    }
}
