/*
 * Runs a caller's block against a fresh OtpVerifyPhoneProblemBuilder that shares this scope's
 * custom scalar adapters, then returns its built map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildOtpVerifyPhone(block: OtpVerifyPhoneProblemBuilder.() -> Unit): OtpVerifyPhoneProblemMap {
    val builder = OtpVerifyPhoneProblemBuilder(customScalarAdapters)
    builder.block()
    return builder.build()
}
