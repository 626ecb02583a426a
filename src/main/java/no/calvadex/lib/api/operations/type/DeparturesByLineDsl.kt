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
public inline fun s_2.enableMfaQuery(block: Function1<EnableMfaQuery, Unit>): ReadOnlyFieldsMap2 {
  val builder = EnableMfaQuery(this.a())
  // Runs before b(), so every assignment made inside the block is in place when b() is called.
  block(builder)
  return builder.b()
}
