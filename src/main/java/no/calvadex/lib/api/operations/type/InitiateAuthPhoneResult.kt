package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds an InitiateAuthPhoneResult with the given typename, and the block sets its fields.
 */
public fun BuilderScope.fragment(typename: String, block: InitiateAuthPhoneResultBuilder.() -> Unit): InitiateAuthPhoneResult {
    val builder = InitiateAuthPhoneResultBuilder(customScalarAdapters)
    builder.block()
    // The typename is set after the block so the block cannot override it.
    builder.__typename = typename
    return builder.build()
}
