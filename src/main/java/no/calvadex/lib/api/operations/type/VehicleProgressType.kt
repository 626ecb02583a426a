/*
 * Supplies the VehicleProgress object type and a factory that creates VehicleProgressBuilder
 * instances from given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class VehicleProgressType {
    public companion object : BuilderFactory<VehicleProgressBuilder> {
        public val type: ObjectType = ObjectType.Builder("VehicleProgress").build()

        /**
         * Each call returns a new builder bound to the supplied adapters.
         */
        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehicleProgressBuilder =
            VehicleProgressBuilder(customScalarAdapters)
    }
}
