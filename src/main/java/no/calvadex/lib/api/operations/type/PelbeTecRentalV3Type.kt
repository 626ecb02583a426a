package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

/**
 * Object type descriptor for "PelbeTecRentalV3"; the companion creates its builders.
 */
class PelbeTecRentalV3Type {
    companion object : BuilderFactory<PelbeTecRentalV3Data> {
        val type: ObjectType = ObjectType.Builder("CityBikeRentalV3").build()

        /**
         * Each call makes a new PelbeTecRentalV3Data bound to the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PelbeTecRentalV3Data =
            PelbeTecRentalV3Data(customScalarAdapters)
    }
}
