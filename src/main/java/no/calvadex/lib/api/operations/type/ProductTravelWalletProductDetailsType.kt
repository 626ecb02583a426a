/*
 * The companion exposes the schema ObjectType named ProductTravelWalletProductDetails and serves
 * as the BuilderFactory for its builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class ProductTravelWalletProductDetailsType {
    companion object Companion : BuilderFactory<ProductTravelWalletProductDetailsBuilder> {
        public val type: ObjectType =
            ObjectType.Builder("ProductTravelWalletProductDetails").build()

        /**
         * A new ProductTravelWalletProductDetailsBuilder is created on every call and carries the
         * adapters passed in.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductTravelWalletProductDetailsBuilder
                = ProductTravelWalletProductDetailsBuilder(customScalarAdapters)
    }
}
