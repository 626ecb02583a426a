/*
 * Companion factory that describes the TransitLeg_v2 object type and creates TransitLegV2Builder
 * instances for the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class TransitLegV2Type {
    public companion object : BuilderFactory<TransitLegV2Builder> {
        /**
         * Declares LegType as an interface that this type implements.
         */
        public val type: ObjectType = ObjectType.Builder("TransitLeg_v2").interfaces(listOf(LegType.type)).build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TransitLegV2Builder =
            TransitLegV2Builder(customScalarAdapters)
    }
}
