/*
 * Builds an InitiateChangePhoneNumberResultMap through a BareQuery, and the typename is applied
 * after the block runs, so it overrides any typename the block set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildResult(typename: String, block: BareQuery.() -> Unit): InitiateChangePhoneNumberResultMap {
    val builder = BareQuery(this.customScalarAdapters)
    builder.block()
    builder.__typename = typename
    return builder.build()
}
