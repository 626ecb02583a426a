package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * A new builder is made per call, and b() runs only after block.
 */
fun s_2.buildQuayCapacity(block: QuayCapacityBuilder.() -> Unit): QuayCapacity2 {
  val builder = QuayCapacityBuilder(a())
  block(builder)
  return builder.b()
}
