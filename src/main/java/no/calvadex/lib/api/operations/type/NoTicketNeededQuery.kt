/*
 * Builder that sets __typename to "NoTicketNeeded" on construction, keeps type in the inherited
 * __fields map, and wraps that map in NoTicketNeededData on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class NoTicketNeededQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<NoTicketNeededData>(customScalarAdapters) {
  init {
    __typename = "NoTicketNeeded"
  }

  override fun build(): NoTicketNeededData = NoTicketNeededData(__fields)

  /**
   * Throws if read before setType, since getValue fails on a missing key.
   */
  val type: String
    get() = valueMap.getValue("type") as String

  fun setType(value: String) {
    valueMap["type"] = value
  }

  private val valueMap: MutableMap<String, Any?> = __fields
}
