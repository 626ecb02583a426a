package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * block runs before b(), so everything it sets precedes the build call.
 */
fun BuilderScope.build(block: Function1<GetEditTokenQuery2, Unit>): Operation {
    val builder = GetEditTokenQuery2(customScalarAdapters)
    block(builder)
    return builder.build()
}
