/*
 * Makes an Event by letting the block fill a new AlroTixBuilder, then returning its build result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Type safe builder for [Event]
 */
@JvmName(name = "buildEvent")
public inline fun BuilderScope.build(crossinline block: AlroTixBuilder.() -> Unit): Event {
    val s = AlroTixBuilder(customScalarAdapters)
    block.invoke(s)
    return s.build()
}
