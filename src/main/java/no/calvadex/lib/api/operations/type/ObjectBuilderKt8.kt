package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.buildFieldsMap(block: TokenValidityFragment.() -> Unit):
        FieldsMap {
    // Each call gets a fresh builder, and b() runs after block, so everything it sets is kept.
    val obj = TokenValidityFragment(customScalarAdapters = this.a())
    obj.block()
    return obj.b()
}
