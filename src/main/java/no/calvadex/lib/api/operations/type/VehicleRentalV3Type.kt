package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class VehicleRentalV3Type {
  companion object: BuilderFactory<VehicleRentalV3Type2> {
    val type: ObjectType = ObjectType.Builder("VehicleRentalV3").build()

    /**
     * The builder handed out is VehicleRentalV3Type2; this class itself only carries the schema
     * type.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehicleRentalV3Type2 = VehicleRentalV3Type2(customScalarAdapters)
  }
}
