package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Inline, so a return inside block exits the caller and build() never runs.
 */
public inline fun s_2.buildObject(block: LocalizedTextType.() -> Unit): LocalizedTextMap =
    LocalizedTextType(customScalarAdapters = a()).apply(block).build()
