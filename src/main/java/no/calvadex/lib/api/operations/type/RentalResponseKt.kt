/*
 * Builds a RentalResponse through GenericOperationB and sets __typename after the block, so the
 * typename argument always wins.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.rentalResponse(typename: String, block: GenericOperationB.() -> Unit):
    RentalResponse {
  val builder = GenericOperationB(this.customScalarAdapters)
  return builder.apply(block).apply { __typename = typename }.build()
}
