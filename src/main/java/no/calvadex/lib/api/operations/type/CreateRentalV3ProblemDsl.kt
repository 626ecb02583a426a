/*
 * Runs the caller's block on a new CreateRentalV3ProblemBuilder that uses the scope's scalar
 * adapters, then returns its map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.createRentalV3Problem(block: CreateRentalV3ProblemBuilder.() -> Unit):
    CreateRentalV3ProblemMap {
  val builder = CreateRentalV3ProblemBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
