package no.calvadex.lib.api.operations.type

class PriceWithVatPercentageType {
    companion object : com.apollographql.apollo.api.q_2<PriceWithVatPercentageQuery> {
        /**
         * Each call returns a new PriceWithVatPercentageQuery built from the given adapters.
         */
        override fun a(customScalarAdapters: com.apollographql.apollo.api.K_2) = PriceWithVatPercentageQuery(
            customScalarAdapters
        )

        val type = com.apollographql.apollo.api.F0_2.a_2("PriceWithVatPercentage").a()
    }
}
