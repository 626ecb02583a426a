/*
 * Internal helper that fills a new InterchangeBuilder through the block and returns the resulting
 * InterchangeData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

internal inline fun BuilderScope.build(block: Function1<InterchangeBuilder, Unit>): InterchangeData {
  val builder = InterchangeBuilder(customScalarAdapters)
  block(builder)
  return builder.build()
}
