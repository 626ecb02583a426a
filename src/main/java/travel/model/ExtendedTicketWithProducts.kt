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
         * Products and zones keep the API list order, one entry per item, and empty lists stay
         * empty. The ticket id is copied as given.
         */
        fun fromApiModel(apiModel: fragments.ExtendedTicketWithProducts): ExtendedTicketWithProducts {
            val products = apiModel.productList.map { extendedTicketWithProduct ->
                extendedTicketWithProduct.product.toProductFromDetail()
            }
            val zones = apiModel.zoneList.map { extendedZone ->
                ZoneV2.fromApiModel(extendedZone.zoneFragment)
            }
            val extendedTicketId = apiModel.ticketId
            return ExtendedTicketWithProducts(
                zones = zones,
                extendedTicketId = extendedTicketId,
                products = products,
            )
        }
    }
}
