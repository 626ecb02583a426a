package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildOperation(block: Function1<WalkingLegInput, Unit>):
    DemandResponsiveTransport_WalkingLegMap {
  // New builder per call, sharing this scope's custom scalar adapters.
  val builder: WalkingLegInput = WalkingLegInput(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
