package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The builder exists only for this call and is discarded after b().
 */
inline fun s_2.buildIcon(block: StopPlaceV3Builder.() -> Unit): StopPlaceV3Data {
    return StopPlaceV3Builder(a()).apply { block() }.b()
}
