/*
 * Runs the caller's block on a fresh ValidTicketsForTripResultAdapter built from the scope's
 * custom scalar adapters, and returns the resulting ValidTicketsForTripResult.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds [ValidTicketsForTripResult] objects using [ValidTicketsForTripResultAdapter].
 */
public inline fun BuilderScope.buildValidTicketsForTripResult(block: ValidTicketsForTripResultAdapter.() -> kotlin.Unit):
    ValidTicketsForTripResult {
  val builder = ValidTicketsForTripResultAdapter(customScalarAdapters)
  builder.block()
  return builder.build()
}
