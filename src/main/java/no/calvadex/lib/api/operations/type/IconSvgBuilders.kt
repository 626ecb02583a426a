/*
 * Internal helper that fills a new IconSvgBuilder through the block and returns the resulting
 * IconSvgData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

internal inline fun BuilderScope.build(block: Function1<IconSvgBuilder, Unit>): IconSvgData {
  val builder = IconSvgBuilder(customScalarAdapters)
  block(builder)
  return builder.build()
}
