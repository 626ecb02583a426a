/*
 * Builds a PriceV2 by storing amount and vatAmount in the inherited __fields map, which build()
 * hands whole to PriceV2.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PriceV2Builder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PriceV2>(customScalarAdapters) {
    var amount: Double by __fields

    var vatAmount: Double by __fields

    init {
        // Sets the schema type name, spelled "Price_v2", not the class name.
        __typename = "Price_v2"
    }

    override fun build(): PriceV2 = PriceV2(
        __fields
    )
}
