/*
 * Describes the InitiateChangePhoneNumberResult union to Apollo. Its companion acts as a
 * BuilderFactory that returns a BareQuery built with the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

class InitiateChangePhoneNumberResultType {
    companion object : com.apollographql.apollo.api.BuilderFactory<BareQuery> {
        override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters) = BareQuery(customScalarAdapters)

        /**
         * The spread array passes the two member object types to the union as its possible types.
         */
        val resultType = com.apollographql.apollo.api.UnionType(
            "InitiateChangePhoneNumberResult",
            *arrayOf(
                InitiateChangePhoneNumberType.initiateChangePhoneNumberType,
                InitiateChangePhoneNumberProblemType.type
            )
        )
    }
}
