package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(block: Function1<CreatedDeliveryBuilder, Unit>): CreatedDelivery {
  val builder = CreatedDeliveryBuilder(a())
  // Whatever the block sets on the builder is read once, by build().
  block(builder)
  return builder.build()
}
