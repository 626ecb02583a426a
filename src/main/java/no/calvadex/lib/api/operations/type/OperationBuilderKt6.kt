package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * block runs before b(), so everything it sets precedes the build call.
 */
fun s_2.build(block: Function1<GetEditTokenQuery2, Unit>): Operation {
    val builder = GetEditTokenQuery2(a())
    block(builder)
    return builder.b()
}
