package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * The block runs before build(), so its settings are in the returned ZoneMobilityServicesMap.
 */
public inline fun BuilderScope.buildInput(block: ZoneMobilityServicesBuilder.() -> Unit): ZoneMobilityServicesMap {
    val builder = ZoneMobilityServicesBuilder(customScalarAdapters)
    block.invoke(builder)
    return builder.build()
}
