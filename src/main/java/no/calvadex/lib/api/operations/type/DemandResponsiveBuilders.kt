/*
 * Runs the caller's block on a FinalizeForgotPasswordProblemQuery made with the scope's scalar
 * adapters, then returns that builder's built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(block: FinalizeForgotPasswordProblemQuery.() -> Unit): FinalizeForgotPasswordProblemData {
    val builder = FinalizeForgotPasswordProblemQuery(customScalarAdapters = customScalarAdapters)
    builder.block()
    return builder.build()
}
