package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.enableMfaResult(
  typename: kotlin.String,
  block: DeliveryFragment.() -> kotlin.Unit,
): DeliveryFragmentData {
  val builder = DeliveryFragment(a())
  builder.block()
  // Runs after block, so typename is applied last.
  builder.g(typename)
  return builder.b()
}
