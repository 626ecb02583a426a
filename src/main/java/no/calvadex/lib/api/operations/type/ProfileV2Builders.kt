package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * The block runs on a new ProfileV2Builder before b() is called.
 */
inline fun BuilderScope.buildMap(block: ProfileV2Builder.() -> Unit): ProfileV2 {
    return ProfileV2Builder(customScalarAdapters).apply { block() }.build()
}
