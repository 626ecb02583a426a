package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

@Suppress(
  "ClassName",
  "DEPRECATION",
  "DEPRECATION_ERROR",
  "DeprecatedCallableAddReplaceWith",
  "RedundantVisibilityModifier",
  "RemoveRedundantBackticks"
)
public inline fun s_2.mobilityZoneV2(block: Function1<MobilityZoneV2Query, Unit>): MobilityZoneV2 {
  val builder = MobilityZoneV2Query(this.a())
  // Runs before b(), so assignments made inside the block are in place for it.
  block(builder)
  return builder.b()
}
