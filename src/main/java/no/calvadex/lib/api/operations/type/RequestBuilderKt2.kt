package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs the caller's block on a fresh builder first, so every field it sets is in place before b()
 * builds the result.
 */
fun s_2.buildOtpVerifyPhone(block: OtpVerifyPhoneProblemBuilder.() -> Unit): ReadOnlyFieldsMap6 {
    val builder = OtpVerifyPhoneProblemBuilder(a())
    builder.block()
    return builder.b()
}
