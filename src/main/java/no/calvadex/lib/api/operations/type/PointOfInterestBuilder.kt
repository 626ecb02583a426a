/*
 * Builder that collects point-of-interest fields into the __fields map inherited from
 * ObjectBuilder and stamps the GraphQL type name at construction. Callers set properties through
 * the DSL, then build wraps the collected map in a PaymentCard.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PointOfInterestBuilder(customScalarAdapters: CustomScalarAdapters):
    ObjectBuilder<PaymentCard>(customScalarAdapters) {
  /**
   * Every *Values field here aliases the same __fields map, so all properties write into one map
   * keyed by their GraphQL field name.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val nameValues: MutableMap<String, Any?> = __fields

  private val descriptionValues: MutableMap<String, Any?> = __fields

  private val locationValues: MutableMap<String, Any?> = __fields

  init {
    // GraphQL type name of the built object
    __typename = "PointOfInterest"
  }

  /**
   * Reading a property that was never set throws, because getValue has no default for a missing
   * key.
   */
  var id: String
    get() {
      return idValues.getValue("id") as String
    }
    set(`value`) {
      idValues["id"]  = value
    }

  var name: TextMap
    get() {
      return nameValues.getValue("name") as TextMap
    }
    set(`value`) {
      nameValues["name"]  = value
    }

  var description: TextMap
    get() {
      return descriptionValues.getValue("description") as TextMap
    }
    set(`value`) {
      descriptionValues["description"]  = value
    }

  var location: LocationMap
    get() {
      return locationValues.getValue("location") as LocationMap
    }
    set(`value`) {
      locationValues["location"]  = value
    }

  /**
   * Only the keys that were set, plus the type name, reach the result; unset fields are simply
   * absent from the map.
   */
  override fun build(): PaymentCard = PaymentCard(
    __fields
    )
}
