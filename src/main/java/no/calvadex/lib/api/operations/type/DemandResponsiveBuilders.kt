package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(block: FinalizeForgotPasswordProblemQuery.() -> Unit): FinalizeForgotPasswordProblem {
    val builder = FinalizeForgotPasswordProblemQuery(customScalarAdapters = a())
    // The block must run before build(), which only sees the fields the block has set.
    builder.block()
    return builder.build()
}
