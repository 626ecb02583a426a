package no.calvadex.lib.api.operations.type

class InitiateChangePhoneNumberResultType {
    companion object : com.apollographql.apollo.api.q_2<BareQuery> {
        override fun a(customScalarAdapters: com.apollographql.apollo.api.K_2) = BareQuery(customScalarAdapters)

        /**
         * Both member type constants sit under the single name InitiateChangePhoneNumberResult, in
         * this order.
         */
        val resultType = com.apollographql.apollo.api.T0_2(
            "InitiateChangePhoneNumberResult",
            arrayOf(
                InitiateChangePhoneNumberType.type,
                InitiateChangePhoneNumberProblemType.type
            )
        )
    }
}
