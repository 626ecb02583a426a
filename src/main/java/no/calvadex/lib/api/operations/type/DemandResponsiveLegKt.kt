package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builder for [NoArgsData]
 */
public inline fun BuilderScope.build(typename: String, block: NoArgsType.() -> Unit): NoArgsData =
    NoArgsType(customScalarAdapters).apply(block).apply { __typename = typename }.build()
