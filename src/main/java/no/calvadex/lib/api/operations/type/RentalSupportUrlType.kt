package no.calvadex.lib.api.operations.type

class RentalSupportUrlType {
    companion object : com.apollographql.apollo.api.q_2<RentalSupportUrlBuilder> {
        /**
         * Each call creates a new RentalSupportUrlBuilder from the given adapters.
         */
        override fun a(customScalarAdapters: com.apollographql.apollo.api.K_2) =
            RentalSupportUrlBuilder(customScalarAdapters)

        val type = com.apollographql.apollo.api.F0_2.a_2("RentalSupportUrl").a()
    }
}
