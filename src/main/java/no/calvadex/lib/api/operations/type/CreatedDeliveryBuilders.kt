/*
 * Builds a CreatedDelivery by running the caller's block on a new CreatedDeliveryBuilder that uses
 * the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(block: Function1<CreatedDeliveryBuilder, Unit>): CreatedDelivery {
  val builder = CreatedDeliveryBuilder(customScalarAdapters)
  block(builder)
  return builder.build()
}
