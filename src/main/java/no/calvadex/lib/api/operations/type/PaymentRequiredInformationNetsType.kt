/*
 * The companion holds the ObjectType for PaymentRequiredInformationNets_v2, created once with the
 * companion. It also serves as the BuilderFactory that returns a fresh
 * PaymentRequiredInformationNetsV2Builder, given the passed adapters, on each newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class PaymentRequiredInformationNetsType {
    public companion object : BuilderFactory<PaymentRequiredInformationNetsV2Builder> {
        public val type: ObjectType = ObjectType.Builder("PaymentRequiredInformationNets_v2").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PaymentRequiredInformationNetsV2Builder =
            PaymentRequiredInformationNetsV2Builder(customScalarAdapters)
    }
}
