/*
 * Runs block on a new RentalPaymentRequiredInformationNetsInput, then returns its build() result
 * as a Schedule.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildSchedule(block: (RentalPaymentRequiredInformationNetsInput).() -> Unit):
    Schedule {
  val input = RentalPaymentRequiredInformationNetsInput(this.customScalarAdapters)
  block.invoke(input)
  return input.build()
}
