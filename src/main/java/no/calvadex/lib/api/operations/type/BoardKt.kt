/*
 * Makes a Board by letting the block fill a new PickupTicketBuilder, which shares the scope's
 * scalar adapters, then building it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Type safe builder for [Board]
 */
@JvmName(name = "buildBoard")
public inline fun BuilderScope.build(crossinline block: PickupTicketBuilder.() -> Unit): Board {
    val s = PickupTicketBuilder(customScalarAdapters)
    block.invoke(s)
    return s.build()
}
