package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * typename is passed through unchecked, so an empty or wrong name still reaches build().
 */
public inline fun BuilderScope.buildBaseEarlyAccessFeature(typename: String,
    block: BaseEarlyAccessFeatureBuilder.() -> Unit): BaseEarlyAccessFeatureData {
  val builder = BaseEarlyAccessFeatureBuilder(customScalarAdapters)
  builder.block()
  // The typename is applied after the block so it cannot be overridden by it
  builder.setTypename(typename)
  return builder.build()
}
