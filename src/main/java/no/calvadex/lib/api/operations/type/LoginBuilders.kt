/*
 * Runs block on a new LoginBuilder sharing the scope's adapters, then builds it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.build(block: LoginBuilder.() -> Unit): Login {
    val builder = LoginBuilder(this.customScalarAdapters)
    builder.block()
    return builder.build()
}
