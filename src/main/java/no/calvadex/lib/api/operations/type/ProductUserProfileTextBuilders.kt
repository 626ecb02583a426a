package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * block configures the builder fully before b() produces the result.
 */
fun s_2.buildProductUserProfileText(block: ProductUserProfileTextBuilder.() -> Unit): ProductUserProfileText2 {
  val builder = ProductUserProfileTextBuilder(a())
  block(builder)
  return builder.b()
}
