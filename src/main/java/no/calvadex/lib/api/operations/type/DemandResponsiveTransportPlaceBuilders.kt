package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(block: Function1<DemandResponsiveTransportPlaceQuery, Unit>):
    DemandResponsiveTransportPlaceData {
  val builder = DemandResponsiveTransportPlaceQuery(a())
  // The block runs before build(), so every field it sets is included.
  block(builder)
  return builder.build()
}
