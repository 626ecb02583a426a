/*
 * Describes the GraphQL object type ProductPriceVariable and, through the companion, provides new
 * ProductPriceVariableBuilder instances.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ProductPriceVariableType {
    companion object : BuilderFactory<ProductPriceVariableBuilder> {
        /**
         * Refers to ProductBasePriceType.type, so building this value first initializes that
         * companion.
         */
        val type: ObjectType =
            ObjectType.Builder("ProductPriceVariable").interfaces(listOf(ProductBasePriceType.type)).build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductPriceVariableBuilder =
            ProductPriceVariableBuilder(
                customScalarAdapters
            )
    }
}
