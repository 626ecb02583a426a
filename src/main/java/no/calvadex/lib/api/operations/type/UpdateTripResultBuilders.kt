/*
 * Creates an UpdateTripResultBuilder from the scope's adapters, applies block to it and returns
 * its build() result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildObject(block: UpdateTripResultBuilder.() -> Unit): BuiltObject {
    val __builder = UpdateTripResultBuilder(customScalarAdapters)
    __builder.block()
    return __builder.build()
}
