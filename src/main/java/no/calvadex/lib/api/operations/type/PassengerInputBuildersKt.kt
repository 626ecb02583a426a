package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildPassengerInput(block: ReceiptDeliveryBuilder.() -> Unit):
    ReceiptDelivery {
  // A new builder is made per call, so each result starts from empty fields.
  val builder = ReceiptDeliveryBuilder(a())
  block.invoke(builder)
  return builder.b()
}
