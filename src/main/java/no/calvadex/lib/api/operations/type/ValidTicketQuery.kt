package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class ValidTicketQuery(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<ValidTicketData>(customScalarAdapters) {
  init {
    g("ValidTicket")
  }

  override fun b(): ValidTicketData = ValidTicketData(c())

  val ticketId: String
    get() = valueMap.getValue("ticketId") as String

  fun setTicketId(value: String) {
    valueMap["ticketId"] = value
  }

  /**
   * Assigned after the init block runs, so init must not read ticketId.
   */
  private val valueMap: MutableMap<String, Any?> = c()
}
