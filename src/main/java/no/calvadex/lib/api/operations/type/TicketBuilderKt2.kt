package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.buildTicket(block: SetupPasswordProblemInputBuilder.() -> Unit): SetupPasswordProblemInput {
  // A fresh builder is made per call, so no values carry over between builds.
  val builder = SetupPasswordProblemInputBuilder(a())
  builder.block()
  return builder.b()
}
