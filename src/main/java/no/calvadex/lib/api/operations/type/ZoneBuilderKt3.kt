package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.buildZone(block: VerifyForgotPasswordQuery.() -> Unit): Zone4 {
  val builder = VerifyForgotPasswordQuery(a())
  builder.block()
  // Called only after the block returns, so all of its assignments are included.
  return builder.b()
}
