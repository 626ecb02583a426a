/*
 * Builds an OpeningHours value by storing weekday and weekend day maps in the inherited __fields
 * map and wrapping that map in build(). The init block sets __typename to
 * DemandResponsiveTransport_OpeningHours. Both accessors use the same shared map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.reflect.KProperty

@DataBuilderDsl
class OpeningHoursBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<OpeningHours>(customScalarAdapters) {
  init {
    __typename = "DemandResponsiveTransport_OpeningHours"
  }

  private val weekdaysValues: MutableMap<String, Any?> = __fields

  private val weekendValues: MutableMap<String, Any?> = __fields

  override fun build(): OpeningHours = OpeningHours(__fields)

  /**
   * weekdays and weekend have the same type, so only indices 0 and 1 in the properties array keep
   * them apart; swapping those entries would swap the two values with no type error.
   */
  var weekdays: DemandResponsiveTransport_OpeningHoursDayMap
    get() = weekdaysValues.getValue(properties[0].name) as DemandResponsiveTransport_OpeningHoursDayMap
    set(`value`) {
      weekdaysValues[properties[0].name] = value
    }

  var weekend: DemandResponsiveTransport_OpeningHoursDayMap
    get() = weekendValues.getValue(properties[1].name) as DemandResponsiveTransport_OpeningHoursDayMap
    set(`value`) {
      weekendValues[properties[1].name] = value
    }

  public companion object {
    // Property names serve as the keys in the field maps.
    private val properties: Array<KProperty<*>> = arrayOf(
      OpeningHoursBuilder::weekdays,
      OpeningHoursBuilder::weekend
    )
  }
}
