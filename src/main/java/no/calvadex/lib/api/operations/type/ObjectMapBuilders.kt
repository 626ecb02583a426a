package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs block on a new ObjectMapBuilder made from this.a(), then builds the ObjectMap.
 */
public fun s_2.buildObjectMap(block: @ExtensionFunctionType
Function1<ObjectMapBuilder, Unit>): ObjectMap {
  val builder = ObjectMapBuilder(this.a()).apply(block)
  return builder.b()
}
