package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

internal inline fun BuilderScope.build(block: Function1<IconSvgType2, Unit>): IconSvgData {
  val builder = IconSvgType2(customScalarAdapters)
  // The block mutates the builder in place; build() follows once it completes.
  block(builder)
  return builder.build()
}
