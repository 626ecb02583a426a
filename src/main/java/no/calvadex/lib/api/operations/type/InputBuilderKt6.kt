package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block runs against a new builder, and then b() produces the map.
 */
fun s_2.buildDeepLinkUris(block: DeepLinkUrisBuilder.() -> Unit): DeepLinkUrisMap =
    DeepLinkUrisBuilder(a()).apply(block).b()
