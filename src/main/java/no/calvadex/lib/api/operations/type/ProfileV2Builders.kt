package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * The block runs on a new ProfileV2Type2 before b() is called.
 */
inline fun BuilderScope.buildMap(block: ProfileV2Type2.() -> Unit): ProfileV2 {
    return ProfileV2Type2(customScalarAdapters).apply { block() }.build()
}
