package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(block: Function1<DestinationOutputType2, Unit>): DestinationOutputData {
  val builder = DestinationOutputType2(a())
  // The block fills the builder and returns; the result is built only afterwards.
  block(builder)
  return builder.build()
}
