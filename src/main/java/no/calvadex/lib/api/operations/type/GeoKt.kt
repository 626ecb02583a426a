/*
 * Makes a Geo by letting the block fill a new StopPlaceV2Builder, then returning its build result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Type safe builder for [Geo]
 */
@JvmName(name = "buildGeo")
public inline fun BuilderScope.build(crossinline block: StopPlaceV2Builder.() -> Unit): Geo {
    val s = StopPlaceV2Builder(customScalarAdapters)
    block.invoke(s)
    return s.build()
}
