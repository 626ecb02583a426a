package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildServiceInput(block: ProductWithCountBuilder.() -> Unit):
    ProductWithCount {
  // A new builder is made per call, so earlier builds cannot affect this one.
  val builder = ProductWithCountBuilder(a())
  block.invoke(builder)
  return builder.b()
}
