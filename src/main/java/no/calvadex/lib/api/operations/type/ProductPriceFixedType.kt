/*
 * Describes the ProductPriceFixed schema object, and its companion's newBuilder hands out
 * ProductPriceFixedBuilder instances bound to the given CustomScalarAdapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ProductPriceFixedType {
    companion object : BuilderFactory<ProductPriceFixedBuilder> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductPriceFixedBuilder = ProductPriceFixedBuilder(customScalarAdapters)

        /**
         * The object type is declared as implementing one interface, ProductBasePriceType.type.
         */
        val type: ObjectType = ObjectType.Builder("""ProductPriceFixed""").interfaces(listOf(ProductBasePriceType.type)).build()
    }
}
