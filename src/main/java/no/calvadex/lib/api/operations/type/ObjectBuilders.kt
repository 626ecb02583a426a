/*
 * Builds an Object by passing a fresh OfferOptionsInput, which shares the scope's scalar adapters,
 * to the block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildObject(block: Function1<OfferOptionsInput,
    Unit>): Object {
  val builder: OfferOptionsInput = OfferOptionsInput(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
