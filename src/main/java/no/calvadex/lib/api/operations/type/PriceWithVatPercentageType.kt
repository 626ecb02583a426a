/*
 * Registers the PriceWithVatPercentage object type name with Apollo. The companion, as a
 * BuilderFactory, returns a PriceWithVatPercentageQuery bound to the custom scalar adapters it
 * receives.
 */
package no.calvadex.lib.api.operations.type

class PriceWithVatPercentageType {
    companion object : com.apollographql.apollo.api.BuilderFactory<PriceWithVatPercentageQuery> {
        override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters) = PriceWithVatPercentageQuery(
            customScalarAdapters
        )

        val type = com.apollographql.apollo.api.ObjectType.Builder("PriceWithVatPercentage").build()
    }
}
