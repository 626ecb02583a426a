/*
 * Runs block on a new RentalPaymentRequiredInformation builder that shares the scope's scalar
 * adapters, then returns its built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildRentalPaymentRequiredInformation(block: RentalPaymentRequiredInformation.() ->
    Unit): RentalPaymentRequiredInformationData {
  val builder = RentalPaymentRequiredInformation(customScalarAdapters)
  builder.(block)()
  return builder.build()
}
