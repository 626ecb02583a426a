package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Applies block to a new AccessTokenQuery built from this.customScalarAdapters, then returns the result of build().
 */
fun BuilderScope.buildObjectType(block: AccessTokenQuery.() -> Unit): AccessTokenV2 =
    AccessTokenQuery(this.customScalarAdapters).apply(block).build()
