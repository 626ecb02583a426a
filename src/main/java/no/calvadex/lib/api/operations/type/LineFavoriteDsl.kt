/*
 * Creates a MobilityZoneV2Query with the scope's custom scalar adapters, runs the block on it, and
 * returns the MobilityZoneV2 that its build() produces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@Suppress(
  "ClassName",
  "DEPRECATION",
  "DEPRECATION_ERROR",
  "DeprecatedCallableAddReplaceWith",
  "RedundantVisibilityModifier",
  "RemoveRedundantBackticks"
)
public inline fun BuilderScope.mobilityZoneV2(block: Function1<MobilityZoneV2Query, Unit>): MobilityZoneV2 {
  val builder = MobilityZoneV2Query(this.customScalarAdapters)
  block(builder)
  return builder.build()
}
