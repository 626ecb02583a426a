package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class NoTicketNeededQuery(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<NoTicketNeededData>(customScalarAdapters) {
  init {
    g("NoTicketNeeded")
  }

  override fun b(): NoTicketNeededData = NoTicketNeededData(c())

  /**
   * Throws NoSuchElementException until setType has stored a value under "type".
   */
  val type: String
    get() = valueMap.getValue("type") as String

  fun setType(value: String) {
    valueMap["type"] = value
  }

  private val valueMap: MutableMap<String, Any?> = c()
}
