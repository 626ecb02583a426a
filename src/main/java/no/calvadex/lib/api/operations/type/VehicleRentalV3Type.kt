package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class VehicleRentalV3Type {
  companion object: BuilderFactory<VehicleRentalV3Builder> {
    val type: ObjectType = ObjectType.Builder("VehicleRentalV3").build()

    /**
     * The builder handed out is VehicleRentalV3Builder; this class itself only carries the schema
     * type.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehicleRentalV3Builder = VehicleRentalV3Builder(customScalarAdapters)
  }
}
