/*
 * Applies block to a new VerifyForgotPasswordQuery using the scope's adapters and returns its
 * built VerifyForgotPasswordMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildZone(block: VerifyForgotPasswordQuery.() -> Unit): VerifyForgotPasswordMap {
  val builder = VerifyForgotPasswordQuery(customScalarAdapters)
  builder.block()
  return builder.build()
}
