/*
 * Creates a TokenValidityFragment with the scope's adapters, runs the block, and returns the
 * resulting FieldsMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildFieldsMap(block: TokenValidityFragment.() -> Unit):
        FieldsMap {
    val obj = TokenValidityFragment(customScalarAdapters = this.customScalarAdapters)
    obj.block()
    return obj.build()
}
