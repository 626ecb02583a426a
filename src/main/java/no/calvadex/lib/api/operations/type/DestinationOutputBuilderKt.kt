/*
 * Makes a FinalizeForgotPasswordQuery, lets the caller's block fill it, and returns the
 * FinalizeForgotPasswordMap it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildDestinationOutput(block: (FinalizeForgotPasswordQuery) -> Unit): FinalizeForgotPasswordMap {
    val builder = FinalizeForgotPasswordQuery(customScalarAdapters)
    block(builder)
    return builder.build()
}
