/*
 * Runs block on a new SetupPasswordProblemInputBuilder that shares the scope's
 * customScalarAdapters, then returns that builder's built SetupPasswordProblemInput.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildTicket(block: SetupPasswordProblemInputBuilder.() -> Unit): SetupPasswordProblemInput {
  val builder = SetupPasswordProblemInputBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
