package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.buildSchedule(block: (RentalPaymentRequiredInformationNetsInput).() -> Unit):
    Schedule {
  // Settings made in the block take effect only because it runs before b().
  val input = RentalPaymentRequiredInformationNetsInput(this.a())
  block.invoke(input)
  return input.b()
}
