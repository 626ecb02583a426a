package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Inline, so the block lambda is not allocated as a separate object.
 */
public inline fun s_2.buildType(
  typename: String,
  block: RenteBexInputBuilder.() -> Unit,
): RenteBexData {
  val builder = RenteBexInputBuilder(a())
  builder.block()
  builder.g(typename)
  return builder.b()
}
