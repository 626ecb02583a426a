/*
 * Creates a DemandResponsiveTransitLeg by applying the caller's block to a new builder that shares
 * the scope's custom scalar adapters, then calling build.
 */
package no.calvadex.lib.api.operations.type

public fun com.apollographql.apollo.api.BuilderScope.buildDemandResponsiveTransitLeg(
  block: no.calvadex.lib.api.operations.type.DemandResponsiveTransitLegBuilder.() -> Unit
): DemandResponsiveTransitLeg {
  val builder = DemandResponsiveTransitLegBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
