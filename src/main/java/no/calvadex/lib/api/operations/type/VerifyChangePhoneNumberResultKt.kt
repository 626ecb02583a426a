package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * block runs before __typename = typename, so the typename argument is applied last.
 */
public fun BuilderScope.buildVerifyChangePhoneNumberResult(typename: String, block: PlainMutation.() -> kotlin.Unit):
    PlainMutationData = PlainMutation(customScalarAdapters).apply {
        block()
        __typename = typename
    }.build()
