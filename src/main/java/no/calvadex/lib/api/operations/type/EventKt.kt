package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Type safe builder for [Event]
 */
@JvmName(name = "buildEvent")
public inline fun s_2.build(crossinline block: AlroTixType2.() -> Unit): Event {
    // Each call gets its own builder, so separate builds never share state.
    val s = AlroTixType2(a())
    block.invoke(s)
    return s.b()
}
