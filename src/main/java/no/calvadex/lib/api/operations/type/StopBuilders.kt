/*
 * Builder entry point that creates a VerifyChangePhoneNumberProblemAdapter from the scope's custom
 * scalar adapters, runs the caller's block on it, then returns the built map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds [VerifyChangePhoneNumberProblemMap] objects using [VerifyChangePhoneNumberProblemAdapter].
 */
public inline fun BuilderScope.buildVerifyChangePhoneNumberProblem(block: VerifyChangePhoneNumberProblemAdapter.() -> kotlin.Unit):
    VerifyChangePhoneNumberProblemMap {
  val builder = VerifyChangePhoneNumberProblemAdapter(customScalarAdapters)
  builder.block()
  return builder.build()
}
