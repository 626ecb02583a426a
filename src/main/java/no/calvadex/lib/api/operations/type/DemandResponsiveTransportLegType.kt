/*
 * Names the interface type IDemandResponsiveTransport_Leg; its companion is the BuilderFactory for
 * it, creating a fresh NoArgsType builder with the given adapters per call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.BuilderFactory

class DemandResponsiveTransportLegType {
    companion object : BuilderFactory<NoArgsType> {
        val type: InterfaceType = InterfaceType.Builder("IDemandResponsiveTransport_Leg").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): NoArgsType {
            return NoArgsType(customScalarAdapters)
        }
    }
}
