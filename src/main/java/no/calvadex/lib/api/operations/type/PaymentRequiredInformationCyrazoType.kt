/*
 * Exposes the GraphQL object type PaymentRequiredInformationCyrazo_v2 as schemaType, and its
 * companion BuilderFactory creates PaymentRequiredInformationCyrazoV2Builder instances from the
 * given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PaymentRequiredInformationCyrazoType {
    companion object : BuilderFactory<PaymentRequiredInformationCyrazoV2Builder> {
        val schemaType: ObjectType =
            ObjectType.Builder("PaymentRequiredInformationCyrazo_v2").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PaymentRequiredInformationCyrazoV2Builder =
            PaymentRequiredInformationCyrazoV2Builder(customScalarAdapters)
    }
}
