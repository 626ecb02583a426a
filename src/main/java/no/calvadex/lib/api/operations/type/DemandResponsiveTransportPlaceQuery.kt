package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class DemandResponsiveTransportPlaceQuery(customScalarAdapters: K_2) :
    C0_2<DemandResponsiveTransportPlaceData>(customScalarAdapters) {
  /**
   * Each field has its own map. Reading a field that was never set throws NoSuchElementException.
   */
  private val locationValues: MutableMap<String, Any?> = c()

  private val nameValues: MutableMap<String, Any?> = c()

  override fun b(): DemandResponsiveTransportPlaceData = DemandResponsiveTransportPlaceData(c())

  init {
    g("DemandResponsiveTransport_Place")
  }

  /**
   * Storing anything other than a LocationMap makes this read fail with ClassCastException.
   */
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
