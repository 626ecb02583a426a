/*
 * Models a product list as a closed set of serializable states: loading, failed, or loaded with
 * categories, products or offers.
 */
package productfilter.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subtype's SerialName is its serialized type discriminator, so renaming the Kotlin classes
 * leaves the serialized form unchanged.
 */
@Serializable
@SerialName("no.calvadex.reise.productfilter.model.Products")
sealed class Products {
    @Serializable
    @SerialName("no.calvadex.reise.productfilter.model.Products.Loading")
    data object Loading : Products()

    @Serializable
    @SerialName("no.calvadex.reise.productfilter.model.Products.FailedToLoad")
    data object FailedToLoad : Products()

    @Serializable
    @SerialName("no.calvadex.reise.productfilter.model.Products.Category")
    data class Category(val categories: List<ProductsCategories>) : Products()

    /**
     * Basic and the next two variants carry identical lists, and only the subtype records their
     * source.
     */
    @Serializable
    @SerialName("no.calvadex.reise.productfilter.model.Products.Basic")
    data class Basic(val product: List<Product>) : Products()

    @Serializable
    @SerialName("no.calvadex.reise.productfilter.model.Products.FromQuickPurchase")
    data class FromQuickPurchase(val product: List<Product>) : Products()

    @Serializable
    @SerialName("no.calvadex.reise.productfilter.model.Products.FromTravelSearch")
    data class FromTravelSearch(val product: List<Product>) : Products()

    @Serializable
    @SerialName("no.calvadex.reise.productfilter.model.Products.TicketOptions")
    data class TicketOptions(val ticketOptions: List<Offer>) : Products()

    /**
     * It is empty, but it lets extension functions target Products.Companion.
     */
    companion object
}
