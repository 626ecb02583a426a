package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * block runs before g(typename), so the typename argument is applied last.
 */
public fun s_2.buildVerifyChangePhoneNumberResult(typename: String, block: PlainMutation.() -> kotlin.Unit):
    PlainMutationData = PlainMutation(a()).apply {
        block()
        g(typename)
    }.b()
