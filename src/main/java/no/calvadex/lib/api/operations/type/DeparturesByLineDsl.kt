/*
 * Creates an EnableMfaQuery with the scope's custom scalar adapters, lets the block configure it,
 * and returns its build() result.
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
public inline fun BuilderScope.enableMfaQuery(block: Function1<EnableMfaQuery, Unit>): ReadOnlyFieldsMap2 {
  val builder = EnableMfaQuery(this.customScalarAdapters)
  block(builder)
  return builder.build()
}
