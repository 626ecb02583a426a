package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildOperation(block: Function1<ZoneV2Builder, Unit>): Zone3 {
  val builder = ZoneV2Builder(a())
  // The block configures the builder; build() runs only after it returns.
  block(builder)
  return builder.build()
}
