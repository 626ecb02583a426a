/*
 * Creates a TravellerAdditionBuilder with the scope's custom scalar adapters, runs the block on
 * it, and returns the resulting Addition.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@kotlin.Suppress("FunctionName")
inline fun BuilderScope.buildTravellerAddition(block: TravellerAdditionBuilder.() -> Unit):
    Addition {
  val builder = TravellerAdditionBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
