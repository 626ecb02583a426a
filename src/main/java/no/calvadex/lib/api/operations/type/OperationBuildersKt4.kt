/*
 * Extension that runs a DSL block on a fresh ProductHistoryMobilityQuery and returns the data it
 * builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.create(block: ProductHistoryMobilityQuery.() -> Unit): ProductHistoryMobilityQueryData {
  return ProductHistoryMobilityQuery (customScalarAdapters).apply(block).build()
}
