/*
 * Builder for a Quay: each property reads and writes one key in the inherited __fields map, init
 * records the GraphQL type name, and build wraps that map in a Quay. Properties can be set in any
 * order, but a getter throws for any field not yet assigned, so reads must come after the matching
 * set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class QuayBuilder(customScalarAdapters: CustomScalarAdapters):
    ObjectBuilder<Quay>(customScalarAdapters) {
  /**
   * All eight *Values fields point to the one __fields instance, so a value written through one
   * property is visible through the shared map.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val locationValues: MutableMap<String, Any?> = __fields

  private val descriptionValues: MutableMap<String, Any?> = __fields

  private val transportModeV2Values: MutableMap<String, Any?> = __fields

  private val publicCodeValues: MutableMap<String, Any?> = __fields

  private val departuresValues: MutableMap<String, Any?> = __fields

  private val situationsValues: MutableMap<String, Any?> = __fields

  private val linesValues: MutableMap<String, Any?> = __fields

  init {
    // GraphQL type name of the built object
    __typename = "Quay"
  }

  var id: String
    get() {
      return idValues.getValue("id") as String
    }
    set(`value`) {
      idValues["id"]  = value
    }

  var location: LocationMap
    get() {
      return locationValues.getValue("location") as LocationMap
    }
    set(`value`) {
      locationValues["location"]  = value
    }

  /**
   * The nullable type lets null be stored and read back, yet getValue still throws if description
   * was never assigned at all; setting it explicitly to null avoids that.
   */
  var description: String?
    get() {
      return descriptionValues.getValue("description") as String?
    }
    set(`value`) {
      descriptionValues["description"]  = value
    }

  /**
   * The Kotlin name drops the underscore, while the map key keeps the GraphQL spelling
   * transportMode_v2, so the two must stay in step.
   */
  var transportModeV2: TransportModeDetailsMap
    get() {
      return transportModeV2Values.getValue("transportMode_v2") as TransportModeDetailsMap
    }
    set(`value`) {
      transportModeV2Values["transportMode_v2"]  = value
    }

  var publicCode: String
    get() {
      return publicCodeValues.getValue("publicCode") as String
    }
    set(`value`) {
      publicCodeValues["publicCode"]  = value
    }

  /**
   * The list casts are unchecked: element types are not verified on read, so a wrongly typed
   * element fails only when it is later used.
   */
  var departures: List<DataResult>
    get() {
      return departuresValues.getValue("departures") as List<DataResult>
    }
    set(`value`) {
      departuresValues["departures"]  = value
    }

  var situations: List<ElmMap>
    get() {
      return situationsValues.getValue("situations") as List<ElmMap>
    }
    set(`value`) {
      situationsValues["situations"]  = value
    }

  var lines: List<ReadOnlyResponseMap>
    get() {
      return linesValues.getValue("lines") as List<ReadOnlyResponseMap>
    }
    set(`value`) {
      linesValues["lines"]  = value
    }

  /**
   * The result holds exactly the keys that were set, plus the type name.
   */
  override fun build(): Quay = Quay(
    __fields
    )
}
