package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block runs to completion on a new builder before b() is called on it.
 */
public inline fun s_2.buildZonesBetweenResponse(block: ZonesBetweenResponse.() -> Unit): ZonesBetweenResponseData = ZonesBetweenResponse(a()).apply(block).b()
