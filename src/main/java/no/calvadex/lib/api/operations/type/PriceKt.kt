package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * apply returns the builder itself, so b() sees everything block set.
 */
public inline fun s_2.price(block: DisableMfaProblemQuery.() -> Unit): ReadOnlyFieldMap19 =
    DisableMfaProblemQuery(a()).apply(block).b()
