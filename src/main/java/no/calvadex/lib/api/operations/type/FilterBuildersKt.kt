/*
 * Creates a CreatePaymentMethodResultAdapter from the scope's scalar adapters, applies block to
 * it, then returns its built result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildFilter(block: CreatePaymentMethodResultAdapter.() -> Unit):
    CreatePaymentMethodResult {
  val adapter = CreatePaymentMethodResultAdapter(customScalarAdapters)
  adapter.block()
  return adapter.build()
}
