/*
 * Builds a Fragment2 by running block on a new QueryAdapter, then setting the typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildFragment(typename: String, block: QueryAdapter.() -> Unit): Fragment2 {
  val builder = QueryAdapter(customScalarAdapters)
  builder.block()
  // Set after block runs, so this overrides any `__typename` that block assigns.
  builder.__typename = typename
  return builder.build()
}
