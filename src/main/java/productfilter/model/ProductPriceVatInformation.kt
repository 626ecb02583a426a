package productfilter.model

import kotlinx.serialization.Serializable

/**
 * Details of a VAT related to a product
 */
@Serializable
data class ProductPriceVatInformation(
    val name: String,
    val description: String?,
    val vatPercentage: Double,
)
