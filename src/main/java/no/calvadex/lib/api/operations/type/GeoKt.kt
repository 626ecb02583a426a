package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Type safe builder for [Geo]
 */
@JvmName(name = "buildGeo")
public inline fun s_2.build(crossinline block: StopPlaceV2Builder.() -> Unit): Geo {
    val s = StopPlaceV2Builder(a())
    block.invoke(s)
    // b() is called only after block has run on s.
    return s.b()
}
