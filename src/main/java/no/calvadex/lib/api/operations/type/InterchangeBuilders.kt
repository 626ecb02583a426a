package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

internal inline fun BuilderScope.build(block: Function1<InterchangeType2, Unit>): InterchangeData {
  val builder = InterchangeType2(customScalarAdapters)
  // The builder is fully configured by the block before build() reads it.
  block(builder)
  return builder.build()
}
