package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builder for [InitiateChangePhoneNumberMutationData]
 */
internal inline fun BuilderScope.build(block: InitiateChangePhoneNumberMutation.() -> Unit): InitiateChangePhoneNumberData =
    InitiateChangePhoneNumberMutation(customScalarAdapters).apply(block).build()
