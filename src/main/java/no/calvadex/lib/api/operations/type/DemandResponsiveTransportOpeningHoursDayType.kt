/*
 * Pairs the schema object type DemandResponsiveTransport_OpeningHoursDay with a factory whose
 * newBuilder returns a new OpeningHoursDayType builder bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class DemandResponsiveTransportOpeningHoursDayType {
  companion object: BuilderFactory<OpeningHoursDayType> {
    val type: ObjectType = ObjectType.Builder("DemandResponsiveTransport_OpeningHoursDay").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OpeningHoursDayType = OpeningHoursDayType(customScalarAdapters)
  }
}
