/*
 * Applies the block to a new TextBuilder and returns its TextMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildText(block: TextBuilder.() -> Unit): TextMap = TextBuilder(customScalarAdapters).apply(block).build()
