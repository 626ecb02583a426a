/*
 * Builds an extended-ticket model from its API fragment by converting each product with
 * toProductFromDetail and each zone with ZoneV2.fromFragment, keeping the ticket id unchanged.
 */
package travel.model

import no.calvadex.lib.data.products.model.toProductFromDetail
import no.calvadex.lib.data.zone.ZoneV2
import productfilter.model.Product

data class ExtendedTicketWithProducts(
    val zones: List<ZoneV2>,
    val extendedTicketId: String,
    val products: List<Product>,
) {
    companion object {
        /**
         * Both lists use plain map, so they keep the API's order and size; nothing is filtered out
         * here.
         */
        fun fromApiModel(apiModel: app.fragments.ExtendedTicketWithProducts): ExtendedTicketWithProducts {
            val products = apiModel.products.map { extendedTicketWithProduct ->
                toProductFromDetail(extendedTicketWithProduct.productFragment)
            }
            val zones = apiModel.zones.map { extendedZone ->
                ZoneV2.fromFragment(extendedZone.zoneFragmentV2)
            }
            val extendedTicketId = apiModel.extendedTicketId
            return ExtendedTicketWithProducts(
                zones = zones,
                extendedTicketId = extendedTicketId,
                products = products,
            )
        }
    }
}
