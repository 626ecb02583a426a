package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

@Suppress("unused")
inline fun s_2.productBasePrice(typename: String,
    block: ProductDetailBuilder.() -> Unit): ProductBasePrice {
  val builder = ProductDetailBuilder(a())
  block.invoke(builder)
  // Runs after block, so it comes after any g call made inside block.
  builder.g(typename)
  return builder.b()
}
