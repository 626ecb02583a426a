/*
 * The companion is the builder factory for the DemandResponsiveTransport_OpeningHours object type:
 * it exposes the type descriptor and creates an OpeningHoursBuilder bound to the given scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DemandResponsiveTransportOpeningHoursType {
  companion object : BuilderFactory<OpeningHoursBuilder> {
    val type: ObjectType = ObjectType.Builder("DemandResponsiveTransport_OpeningHours").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OpeningHoursBuilder = OpeningHoursBuilder(customScalarAdapters)
  }
}
