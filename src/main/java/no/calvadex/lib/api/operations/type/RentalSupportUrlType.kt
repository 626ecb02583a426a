/*
 * Gives Apollo the RentalSupportUrl object type. The companion acts as a BuilderFactory and
 * creates a RentalSupportUrlBuilder for each set of custom scalar adapters it receives.
 */
package no.calvadex.lib.api.operations.type

class RentalSupportUrlType {
    companion object : com.apollographql.apollo.api.BuilderFactory<RentalSupportUrlBuilder> {
        override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters) =
            RentalSupportUrlBuilder(customScalarAdapters)

        val type = com.apollographql.apollo.api.ObjectType.Builder("RentalSupportUrl").build()
    }
}
