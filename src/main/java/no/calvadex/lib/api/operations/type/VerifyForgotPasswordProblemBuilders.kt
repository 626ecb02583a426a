/*
 * Runs a DSL block on a fresh builder that shares the scope's scalar adapters, then returns its
 * build result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.build(block: VerifyForgotPasswordProblemBuilder.() -> Unit): VerifyForgotPasswordProblemMap {
  val builder_ = VerifyForgotPasswordProblemBuilder(customScalarAdapters)
  builder_.block()
  return builder_.build()
}
