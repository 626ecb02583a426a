/*
 * Gathers Addition fields by name in the builder's __fields map and turns that map into an
 * Addition on build. Each property reads and writes one key, and the getters use getValue, so a
 * property must be set before it is read.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builder for [Addition].
 */
@DataBuilderDsl
public class TravellerAdditionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Addition>(customScalarAdapters) {
  /**
   * All five maps point to the same __fields instance, so every setter writes into the map that
   * build passes on.
   */
  private val additionTypeValues: MutableMap<String, Any?> = __fields

  private val additionTypeTextValues: MutableMap<String, Any?> = __fields

  private val additionTypeDescriptionValues: MutableMap<String, Any?> = __fields

  private val maxCountValues: MutableMap<String, Any?> = __fields

  private val countValues: MutableMap<String, Any?> = __fields

  /**
   * Presets __typename so built objects carry this type name without the caller setting it.
   */
  init {
    __typename = "DemandResponsiveTransport_TravellerAddition"
  }

  public override fun build(): Addition = Addition(__fields)

  public var count: Int
    get() = countValues.getValue("count") as Int
    set(value) {
      countValues["count"] = value
    }

  /**
   * The cast to Int? lets a stored null read back as null, which the Int cast on count does not
   * allow.
   */
  public var maxCount: Int?
    get() = maxCountValues.getValue("maxCount") as Int?
    set(value) {
      maxCountValues["maxCount"] = value
    }

  public var travellerAdditionType: String
    get() = additionTypeValues.getValue("travellerAdditionType") as String
    set(value) {
      additionTypeValues["travellerAdditionType"] = value
    }

  public var travellerAdditionTypeDescription: TextMap?
    get() = additionTypeDescriptionValues.getValue("travellerAdditionTypeDescription") as TextMap?
    set(value) {
      additionTypeDescriptionValues["travellerAdditionTypeDescription"] = value
    }

  public var travellerAdditionTypeText: TextMap
    get() = additionTypeTextValues.getValue("travellerAdditionTypeText") as TextMap
    set(value) {
      additionTypeTextValues["travellerAdditionTypeText"] = value
    }
}
