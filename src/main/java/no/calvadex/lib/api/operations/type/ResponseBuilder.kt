/*
 * Provides a scoped helper that builds LocalizedPluralTextData from a LocalizedPluralText block,
 * and a builder whose result just wraps its raw field map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Unlike the helpers that take a typename, this one sets no __typename after the block runs.
 */
fun BuilderScope.buildResponse(block: LocalizedPluralText.() -> Unit): LocalizedPluralTextData {
  val builder = LocalizedPluralText(customScalarAdapters)
  builder.block()
  return builder.build()
}

@DataBuilderDsl
class ResponseBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ReadOnlyFieldMap21>(customScalarAdapters) {
  /**
   * Wraps the map from __fields unchanged, since this builder declares no field properties.
   */
  public override fun build(): ReadOnlyFieldMap21 = ReadOnlyFieldMap21(
    __fields
  )
}
