package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class ProductFields(customScalarAdapters: CustomScalarAdapters) : C0_2<ProductData>(customScalarAdapters) {
    // Each property is read from and written to the builder's field map under its own name.
    var id: String by c()
    var productType: String? by c()
    var title: String by c()
    var productGroupKey: String by c()
    var filter: ProductExtraFilterMap by c()
    var description: String? by c()
    var tags: List<String> by c()
    var price: PriceMap by c()
    var userType: String by c()
    var userText: ProductUserProfileTextMap by c()
    var productDetails: ProductDetailsMap by c()
    var icon: IconMap? by c()
    var addonProduct: List<AddonProductMap> by c()

    init {
        // Runs at construction, so it happens before any property on the new builder is assigned.
        g("Product")
    }

    /**
     * Each call creates a new ProductData, so repeated calls never share one result.
     */
    override fun b(): ProductData {
        return ProductData(c())
    }
}
