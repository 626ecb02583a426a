/*
 * Makes a Fare by running the block on a new RetryableVerifyForgotPasswordProblemBuilder that
 * carries the scope's scalar adapters, then building it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Type safe builder for [Fare]
 */
@JvmName(name = "buildFare")
public inline fun BuilderScope.build(crossinline block: RetryableVerifyForgotPasswordProblemBuilder.() -> Unit): Fare {
    val s = RetryableVerifyForgotPasswordProblemBuilder(customScalarAdapters)
    block.invoke(s)
    return s.build()
}
