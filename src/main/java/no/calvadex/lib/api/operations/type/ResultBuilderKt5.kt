package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * @param block A lambda building a [MobilityService].
 */
public fun s_2.buildResult(block: (MobilityServiceBuilder) -> Unit): MobilityService {
    val builder = MobilityServiceBuilder(a())

    // The builder is filled in place; building happens once the lambda is done.
    block.invoke(builder)

    return builder.b()
}
