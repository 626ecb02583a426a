package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildStopInput(block: ProductPriceFixedBuilder.() -> Unit):
    ProductPriceFixed {
  // A new builder is made per call, so no field values leak between builds.
  val builder = ProductPriceFixedBuilder(a())
  block.invoke(builder)
  return builder.b()
}
