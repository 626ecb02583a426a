/*
 * Pairs a companion BuilderFactory, which returns a new AgeRestrictedAgreementsProblemQuery on
 * each call, with one ObjectType named "AgeRestrictedAgreementsProblem".
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class AgeRestrictedAgreementsProblemType
{
    companion object : BuilderFactory<AgeRestrictedAgreementsProblemQuery>
    {
        /**
         * Built once when the companion is initialised, so getType returns this same instance
         * every time.
         */
        private val type = ObjectType.Builder("AgeRestrictedAgreementsProblem").build()
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = AgeRestrictedAgreementsProblemQuery(customScalarAdapters)

        fun getType(): ObjectType = type
    }
}
