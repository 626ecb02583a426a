package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Runs block on a new ObjectMapBuilder made from this.customScalarAdapters, then builds the ObjectMap.
 */
public fun BuilderScope.buildObjectMap(block: @ExtensionFunctionType
Function1<ObjectMapBuilder, Unit>): ObjectMap {
  val builder = ObjectMapBuilder(this.customScalarAdapters).apply(block)
  return builder.build()
}
