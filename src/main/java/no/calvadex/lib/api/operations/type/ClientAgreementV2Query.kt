/*
 * Provides the ClientAgreement_v2 object type and a factory that creates ClientAgreementV2Builder
 * instances bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class ClientAgreementV2Query {
    public companion object : BuilderFactory<ClientAgreementV2Builder> {
        public val operation: ObjectType = ObjectType.Builder("ClientAgreement_v2").build()

        /**
         * Each call returns a fresh builder, so no builder state is shared between callers.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ClientAgreementV2Builder =
                ClientAgreementV2Builder(customScalarAdapters)
    }
}
