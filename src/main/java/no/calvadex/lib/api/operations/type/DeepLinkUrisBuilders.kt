/*
 * Builds a DeepLinkUrisMap: a new builder gets the scope's scalar adapters, then block fills it
 * in.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildDeepLinkUris(block: DeepLinkUrisBuilder.() -> Unit): DeepLinkUrisMap =
    DeepLinkUrisBuilder(customScalarAdapters).apply(block).build()
