/*
 * Supplies the DemandResponsiveTransportTime schema object type and a factory that makes new
 * builders sharing the caller's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class DemandResponsiveTransportTimeType {
  companion object : BuilderFactory<DemandResponsiveTransportTime> {
    /**
     * The schema name keeps its underscore, unlike the class name.
     */
    val type: ObjectType = ObjectType.Builder("DemandResponsiveTransport_Time").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTime =
        DemandResponsiveTransportTime(customScalarAdapters)
  }
}
