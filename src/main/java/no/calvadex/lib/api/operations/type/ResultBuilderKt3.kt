package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block configures a new LocationQuery before b() yields the map.
 */
public fun s_2.buildLocationQuery(block: LocationQuery.() -> Unit):
    LocationQueryMap = LocationQuery(a()).apply(block).b()
