package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

internal inline fun s_2.build(block: Function1<InterchangeType2, Unit>): InterchangeData {
  val builder = InterchangeType2(a())
  // The builder is fully configured by the block before build() reads it.
  block(builder)
  return builder.build()
}
