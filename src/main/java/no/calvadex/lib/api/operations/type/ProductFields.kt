/*
 * Collects Product fields into one shared map through delegated properties, then wraps that map in
 * ProductData. A caller creates the builder with scalar adapters, assigns the fields it needs and
 * then calls build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ProductFields(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ProductData>(customScalarAdapters) {
    // Each property is read from and written to the builder's field map under its own name.
    var id: String by __fields
    var productType: String? by __fields
    var title: String by __fields
    var productGroupKey: String by __fields
    var filter: ProductExtraFilterMap by __fields
    var description: String? by __fields
    var tags: List<String> by __fields
    var price: PriceMap by __fields
    var userType: String by __fields
    var userText: ProductUserProfileTextMap by __fields
    var productDetails: ProductDetailsMap by __fields
    var icon: IconMap? by __fields
    var addonProduct: List<AddonProductMap> by __fields

    init {
        // This runs at construction, so the Product typename is in the map before any caller
        // assignment, and a later assignment can still replace it.
        __typename = "Product"
    }

    /**
     * Hands the collected map to ProductData without checking that the non-null properties were
     * ever set.
     */
    override fun build(): ProductData {
        return ProductData(__fields)
    }
}
