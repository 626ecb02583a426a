package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds [Color2] objects using [ColorAdapter].
 */
public inline fun s_2.buildColor(block: ColorAdapter.() -> kotlin.Unit): Color2 {
  val builder = ColorAdapter(a())
  // The builder is local to this call, and only the built Color2 is returned.
  builder.block()
  return builder.b()
}
