/*
 * Pairs the StartRentalV3Response union with a BuilderFactory. The union's members come from three
 * other type companions, so reading type here also initializes those companions.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class StartRentalV3ResponseType {
    companion object : BuilderFactory<MutationAdapter> {
        /**
         * The factory's type argument is MutationAdapter, so newBuilder returns a MutationAdapter
         * built with the same CustomScalarAdapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): MutationAdapter = MutationAdapter(customScalarAdapters)

        /**
         * Built directly as a UnionType from three member types: VehicleRentalV3, PelbeTecRentalV3 and
         * StartRentalV3Problem.
         */
        val type: UnionType = UnionType("""StartRentalV3Response""", VehicleRentalV3Type.type, PelbeTecRentalV3Type.type, StartRentalV3ProblemType.type)
    }
}
