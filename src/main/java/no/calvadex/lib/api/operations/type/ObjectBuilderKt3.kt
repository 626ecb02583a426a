/*
 * Seeds a builder with the scope's scalar adapters, runs the block, then builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildObject(block: InitiateForgotPasswordQuery.() -> Unit): InitiateForgotPasswordMap {
    return InitiateForgotPasswordQuery(this.customScalarAdapters).also(block).build()
}
