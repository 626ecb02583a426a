/*
 * Describes the MobilityServiceOpeningHours schema object type, which lists no interfaces, and
 * serves as the factory whose newBuilder returns a new MobilityServiceOpeningHours builder on each
 * call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class MobilityServiceOpeningHoursType {
  companion object : BuilderFactory<MobilityServiceOpeningHours> {
    val type: ObjectType = ObjectType.Builder("MobilityServiceOpeningHours").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): MobilityServiceOpeningHours =
        MobilityServiceOpeningHours(customScalarAdapters)
  }
}
