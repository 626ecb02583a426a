/*
 * Runs block on a new builder and returns the built DisableMfaResult.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.disableMfaResult(typename: String,
    block: ServiceAlertsQuery.() -> Unit): DisableMfaResult {
  val builder = ServiceAlertsQuery(customScalarAdapters)

  builder.block()
  // Set after block, so the given typename overrides any typename that block sets.
  builder.__typename = typename
  return builder.build()
}
