/*
 * Produces DemandResponsiveTransportPlaceData by handing a new
 * DemandResponsiveTransportPlaceQuery, made with the scope's scalar adapters, to the block and
 * then building it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(block: Function1<DemandResponsiveTransportPlaceQuery, Unit>):
    DemandResponsiveTransportPlaceData {
  val builder = DemandResponsiveTransportPlaceQuery(customScalarAdapters)
  block(builder)
  return builder.build()
}
