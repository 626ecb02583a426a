/*
 * Builds a TypedObject in a BuilderScope by running the block on a new builder, then setting the
 * typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildTyped(typename: String, block: GenericOperationA.() -> Unit): TypedObject {
    val builder = GenericOperationA(customScalarAdapters).apply(block)
    // This runs after the block, so this call's typename is the last one set before build.
    builder.setTypename(typename)
    return builder.build()
}
