/*
 * Builds DemandResponsiveTransportPlaceData from location and name values stored by key in
 * ObjectBuilder's __fields, which build passes to the data constructor. A getter throws
 * NoSuchElementException for a key that was never set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class DemandResponsiveTransportPlaceQuery(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<DemandResponsiveTransportPlaceData>(customScalarAdapters) {
  /**
   * locationValues and nameValues both alias __fields, so the two properties share one map.
   */
  private val locationValues: MutableMap<String, Any?> = __fields

  private val nameValues: MutableMap<String, Any?> = __fields

  override fun build(): DemandResponsiveTransportPlaceData = DemandResponsiveTransportPlaceData(__fields)

  init {
    // The typename is stored at construction, so it is present whatever properties the caller
    // sets.
    __typename = "DemandResponsiveTransport_Place"
  }

  var location: LocationMap
    get() = locationValues.getValue("location") as LocationMap
    set(`value`) {
      locationValues["location"] = `value`
    }

  var name: String
    get() = nameValues.getValue("name") as String
    set(`value`) {
      nameValues["name"] = `value`
    }
}
