package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Type safe builder for [Board]
 */
@JvmName(name = "buildBoard")
public inline fun s_2.build(crossinline block: PickupTicketType2.() -> Unit): Board {
    val s = PickupTicketType2(a())
    block.invoke(s)
    // Called only after block returns; a block that throws produces no Board.
    return s.b()
}
