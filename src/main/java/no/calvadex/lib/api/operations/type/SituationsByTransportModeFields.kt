/*
 * Collects the two fields of a SituationsByTransportMode object, its transport mode details and a
 * list of ElmMap situations, and wraps them in a ListValue on build. Both accessors read and write
 * the field map under their own property names.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.reflect.KProperty

@DataBuilderDsl
class SituationsByTransportModeFields(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ListValue>(customScalarAdapters) {
  private val transportModeV2Values = __fields

  private val situationsValues = __fields

  init {
    this.__typename = "SituationsByTransportMode"
  }

  override fun build(): ListValue = ListValue(__fields)

  // Property names are the keys into the shared field map.
  private val properties: Array<KProperty<*>> = arrayOf(
    ::transportMode_v2,
    ::situations,
  )

  /**
   * Throws on read until assigned; setting it stores the value under key "transportMode_v2".
   */
  var transportMode_v2: TransportModeDetailsMap
    get() = transportModeV2Values.getValue(properties[0].name) as TransportModeDetailsMap
    set(`value`) {
      transportModeV2Values[properties[0].name] = value
    }

  var situations: List<ElmMap>
    get() = situationsValues.getValue(properties[1].name) as List<ElmMap>
    set(`value`) {
      situationsValues[properties[1].name] = value
    }
}
