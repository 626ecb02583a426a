/*
 * Fills a DeparturesByLineUpdates object field by field. The id and estimatedCalls setters write
 * into the shared __fields map under the names of their entries in properties, and build hands
 * that same map to DeparturesByLineUpdatesData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.reflect.KProperty

@DataBuilderDsl
class DeparturesByLineUpdatesSubscription(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DeparturesByLineUpdatesData>(customScalarAdapters) {
  private val idValues: MutableMap<String, Any?> = __fields

  private val estimatedCallsValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "DeparturesByLineUpdates"
  }

  override fun build(): DeparturesByLineUpdatesData {
    return DeparturesByLineUpdatesData(__fields)
  }

  var id: String
    get() = idValues.getValue(properties[0].name) as String
    set(`value`) {
      idValues[properties[0].name] = value
    }

  /**
   * Reading this before the setter has run makes getValue throw NoSuchElementException. The cast
   * to List<EstimatedCall> is unchecked, so a wrong element type only shows up when an element is
   * used.
   */
  var estimatedCalls: List<EstimatedCall>
    get() = estimatedCallsValues.getValue(properties[1].name) as List<EstimatedCall>
    set(`value`) {
      estimatedCallsValues[properties[1].name] = value
    }

  companion object {
    private val properties: Array<KProperty<*>> = arrayOf(
        DeparturesByLineUpdatesSubscription::id,
        DeparturesByLineUpdatesSubscription::estimatedCalls
    )
  }
}
