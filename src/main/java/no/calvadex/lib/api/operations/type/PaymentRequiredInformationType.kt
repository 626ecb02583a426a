/*
 * Holds the schema object type "PaymentRequiredInformationAera" and a factory making
 * PaymentRequiredInformation builders with given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PaymentRequiredInformationType {
    companion object : BuilderFactory<PaymentRequiredInformation> {
        /**
         * Built once at companion initialization and shared by all callers.
         */
        val type: ObjectType = ObjectType.Builder("PaymentRequiredInformationAera").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PaymentRequiredInformation =
            PaymentRequiredInformation(customScalarAdapters)
    }
}
