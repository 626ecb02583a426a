package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * A new LineColorInput is created per call, so earlier builds leave no state behind.
 */
public inline fun s_2.buildTripInput(block: LineColorInput.() -> Unit): LineColorMap {
  val builder = LineColorInput(a())
  block.invoke(builder)
  return builder.b()
}
