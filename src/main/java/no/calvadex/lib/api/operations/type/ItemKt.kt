/*
 * Makes an Item: the block fills a new PartiallySupportedBuilder, created with the scope's
 * adapters, and build returns the finished object.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Type safe builder for [Item]
 */
@JvmName(name = "buildItem")
public inline fun BuilderScope.build(crossinline block: PartiallySupportedBuilder.() -> Unit): Item {
    val s = PartiallySupportedBuilder(customScalarAdapters)
    block.invoke(s)
    return s.build()
}
