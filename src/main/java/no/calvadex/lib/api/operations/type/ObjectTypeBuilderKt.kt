package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Applies block to a new AccessTokenQuery built from this.a(), then returns the result of build().
 */
fun s_2.buildObjectType(block: AccessTokenQuery.() -> Unit): AccessTokenV2 =
    AccessTokenQuery(this.a()).apply(block).build()
