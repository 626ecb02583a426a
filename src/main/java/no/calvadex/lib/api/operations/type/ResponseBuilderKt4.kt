package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.build(block: LoginBuilder.() -> Unit): Login {
    // Whatever block sets on the builder is read by b() right after block returns.
    val builder = LoginBuilder(this.a())
    builder.block()
    return builder.b()
}
