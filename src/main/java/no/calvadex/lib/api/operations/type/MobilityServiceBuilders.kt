package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * @param block A lambda building a [MobilityService].
 */
public fun BuilderScope.buildResult(block: (MobilityServiceBuilder) -> Unit): MobilityService {
    val builder = MobilityServiceBuilder(customScalarAdapters)

    // The builder is filled in place; building happens once the lambda is done.
    block.invoke(builder)

    return builder.build()
}
