package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class RentalStatusUpdateType {
  /**
   * Schema name is RentalStatusUpdate, while the builder class is RentalStatusUpdateType2.
   */
  companion object : BuilderFactory<RentalStatusUpdateType2> {
    val type: ObjectType = ObjectType.Builder("RentalStatusUpdate").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RentalStatusUpdateType2 =
        RentalStatusUpdateType2(customScalarAdapters)
  }
}
