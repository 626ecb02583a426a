package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.InterfaceType

public class LegType {
    public companion object : BuilderFactory<RenteBexInputBuilder> {
        /**
         * Unlike the other type holders, this one uses InterfaceType for its type value.
         */
        public val type: InterfaceType = InterfaceType.Builder("ILeg_v2").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RenteBexInputBuilder =
            RenteBexInputBuilder(customScalarAdapters)
    }
}
