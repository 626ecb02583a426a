package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.disableMfaResult(typename: String,
    block: ServiceAlertsQuery.() -> Unit): DisableMfaResult {
  val builder = ServiceAlertsQuery(a())

  builder.block()
  // This runs after block, so the passed typename is applied last.
  builder.g(typename)
  return builder.b()
}
