/*
 * Collects the fields of a ProductStopToStopTicketProductDetails object and wraps them in a
 * ProductStopToStopTicketProductDetailsMap on build. Each typed property reads and writes one
 * string key, and the private per-property maps are all the same inherited __fields map, so every
 * setter writes into the one map that build passes on. The typename is set once in init, before
 * any property is assigned.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@com.apollographql.apollo.api.DataBuilderDsl
public class ProductStopToStopTicketDetailsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ProductStopToStopTicketProductDetailsMap>(customScalarAdapters) {
  // Every property is stored in the builder's shared field map.
  private val drabeNexAllowedValues: MutableMap<String, Any?> = __fields

  private val requiresOtherTicketValues: MutableMap<String, Any?> = __fields

  private val durationValues: MutableMap<String, Any?> = __fields

  private val groupTicketAllowedValues: MutableMap<String, Any?> = __fields

  private val maxNumberOfTravellersValues: MutableMap<String, Any?> = __fields

  private val stopPlaceFromValues: MutableMap<String, Any?> = __fields

  private val stopPlaceToValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "ProductStopToStopTicketProductDetails"
  }

  /**
   * The map holds only the keys assigned so far; a property never set is not added by this class.
   */
  override fun build(): ProductStopToStopTicketProductDetailsMap = ProductStopToStopTicketProductDetailsMap(__fields)

  /**
   * Reading a property before it is set fails, because getValue throws NoSuchElementException for
   * a missing key; a stored value of another type fails the cast instead.
   */
  public var drabeNexAllowed: Boolean
    get() = drabeNexAllowedValues.getValue("drabeNexAllowed") as Boolean
    set(drabeNexAllowed) {
      drabeNexAllowedValues["drabeNexAllowed"] = drabeNexAllowed
    }

  public var requiresOtherTicket: Boolean
    get() = requiresOtherTicketValues.getValue("requiresOtherTicket") as Boolean
    set(requiresOtherTicket) {
      requiresOtherTicketValues["requiresOtherTicket"] = requiresOtherTicket
    }

  public var duration: Int
    get() = durationValues.getValue("duration") as Int
    set(duration) {
      durationValues["duration"] = duration
    }

  public var groupTicketAllowed: Boolean
    get() = groupTicketAllowedValues.getValue("groupTicketAllowed") as Boolean
    set(groupTicketAllowed) {
      groupTicketAllowedValues["groupTicketAllowed"] = groupTicketAllowed
    }

  public var maxNumberOfTravellers: Int
    get() = maxNumberOfTravellersValues.getValue("maxNumberOfTravellers") as Int
    set(maxNumberOfTravellers) {
      maxNumberOfTravellersValues["maxNumberOfTravellers"] = maxNumberOfTravellers
    }

  /**
   * The string is stored as given, with no format check here.
   */
  public var stopPlaceFrom: String
    get() = stopPlaceFromValues.getValue("stopPlaceFrom") as String
    set(stopPlaceFrom) {
      stopPlaceFromValues["stopPlaceFrom"] = stopPlaceFrom
    }

  public var stopPlaceTo: String
    get() = stopPlaceToValues.getValue("stopPlaceTo") as String
    set(stopPlaceTo) {
      stopPlaceToValues["stopPlaceTo"] = stopPlaceTo
    }
}
