/*
 * Models a product price as a sealed hierarchy whose subclasses pass their VAT details up to the
 * base.
 */
package productfilter.model

import kotlinx.serialization.Serializable

/**
 * Represents the price of a product.
 */
@Serializable
sealed class ProductPrice(open val vat: ProductPriceVatInformation) {

    /**
     * Stores gross and VAT amounts as given.
     */
    data class Fixed(
        override val vat: ProductPriceVatInformation,
        val grossAmount: Double,
        val vatAmount: Double,
    ) : ProductPrice(vat)
}
