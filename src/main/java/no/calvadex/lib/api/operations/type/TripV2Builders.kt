/*
 * Lets a builder scope build a Trip3 through ValueBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildValue(block: ValueBuilder.() -> Unit): Trip3 = ValueBuilder(customScalarAdapters).apply(block).build()
