/*
 * Builder that fixes __typename to "ValidTicket", keeps ticketId in the inherited __fields map,
 * and wraps that map in ValidTicketData on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ValidTicketQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ValidTicketData>(customScalarAdapters) {
  init {
    __typename = "ValidTicket"
  }

  override fun build(): ValidTicketData = ValidTicketData(__fields)

  /**
   * Throws if read before setTicketId, since getValue requires the key.
   */
  val ticketId: String
    get() = valueMap.getValue("ticketId") as String

  fun setTicketId(value: String) {
    valueMap["ticketId"] = value
  }

  private val valueMap: MutableMap<String, Any?> = __fields
}
