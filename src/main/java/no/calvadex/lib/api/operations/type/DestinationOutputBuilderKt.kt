package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Block runs on a fresh builder before b(), so the result holds whatever block set.
 */
public fun s_2.buildDestinationOutput(block: (FinalizeForgotPasswordQuery) -> Unit): ReadOnlyFieldMap7 {
    val builder = FinalizeForgotPasswordQuery(a())
    block(builder)
    return builder.b()
}
