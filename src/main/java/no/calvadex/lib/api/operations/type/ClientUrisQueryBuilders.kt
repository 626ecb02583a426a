/*
 * Creates a ClientUrisQuery builder with the scope's scalar adapters, runs the block to set its
 * fields, then returns the built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildClientUrisQuery(block: (ClientUrisQuery) -> Unit): ClientUrisQueryData {
  val builder = ClientUrisQuery(customScalarAdapters)
  block(builder)

  return builder.build()
}
