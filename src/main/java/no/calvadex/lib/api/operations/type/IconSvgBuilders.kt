package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

internal inline fun s_2.build(block: Function1<IconSvgType2, Unit>): IconSvgData {
  val builder = IconSvgType2(a())
  // The block mutates the builder in place; build() follows once it completes.
  block(builder)
  return builder.build()
}
