package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(block: Function1<DestinationOutputType2, Unit>): DestinationOutputData {
  val builder = DestinationOutputType2(customScalarAdapters)
  // The block fills the builder and returns; the result is built only afterwards.
  block(builder)
  return builder.build()
}
