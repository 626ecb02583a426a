package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildRentalCreateOrderRequired(block: RentalCreateOrderRequiredBuilder.() -> Unit): RentalCreateOrderRequiredData {
  // The whole block runs on the new builder before b() is called.
  val builder = RentalCreateOrderRequiredBuilder(a()).apply(block)
  return builder.b()
}
