/*
 * Builds a Problem by letting the block configure a new StoredTripArgumentsBuilder and returning
 * its build result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildProblem(block: Function1<StoredTripArgumentsBuilder, Unit>):
    Problem {
  val builder = StoredTripArgumentsBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
