/*
 * Builds ProductHistoryMobilityInput values for the ProductTravelWalletProductDetails type. The
 * constructor fixes __typename, field values gather in the inherited __fields, and build hands
 * them over.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ProductTravelWalletProductDetailsBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ProductHistoryMobilityInput>(customScalarAdapters) {

    init {
        __typename = "ProductTravelWalletProductDetails"
    }

    /**
     * Each call wraps __fields in a new input.
     */
    override fun build() = ProductHistoryMobilityInput(__fields)
}
