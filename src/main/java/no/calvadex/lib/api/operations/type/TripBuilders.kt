package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds [ValidTicketsForTripResult] objects using [ValidTicketsForTripResultAdapter].
 */
public inline fun s_2.buildValidTicketsForTripResult(block: ValidTicketsForTripResultAdapter.() -> kotlin.Unit):
    ValidTicketsForTripResult {
  val builder = ValidTicketsForTripResultAdapter(a())
  // The block is inlined, so a bare return inside it exits the caller and skips b().
  builder.block()
  return builder.b()
}
