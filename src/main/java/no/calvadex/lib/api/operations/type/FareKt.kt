package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Type safe builder for [Fare]
 */
@JvmName(name = "buildFare")
public inline fun s_2.build(crossinline block: RetryableVerifyForgotPasswordProblemBuilder.() -> Unit): Fare {
    val s = RetryableVerifyForgotPasswordProblemBuilder(a())
    block.invoke(s)
    // If block throws, b() is never reached and no Fare is returned.
    return s.b()
}
