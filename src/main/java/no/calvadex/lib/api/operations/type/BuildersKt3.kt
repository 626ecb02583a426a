package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.build(block: AccessibilitySectionBuilder.() -> Unit): AccessibilitySectionData {
    val localBuilder = AccessibilitySectionBuilder(customScalarAdapters = a())
    // The block runs before b(), so every field it sets reaches the result.
    localBuilder.block()
    return localBuilder.b()
}
