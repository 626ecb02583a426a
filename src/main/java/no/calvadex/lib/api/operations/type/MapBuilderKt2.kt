package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block runs on a new ProfileV2Type2 before b() is called.
 */
inline fun s_2.buildMap(block: ProfileV2Type2.() -> Unit): ProfileV2 {
    return ProfileV2Type2(a()).apply { block() }.b()
}
