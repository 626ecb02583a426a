package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.build(
    block: SkipMfaProblemDataBuilder.() -> Unit,
): SkipMfaProblemData {
    val builder = SkipMfaProblemDataBuilder(a())
    // The caller's block must run before b(), which produces the returned value.
    builder.block()
    return builder.b()
}
