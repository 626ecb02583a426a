/*
 * Collects field values for a JourneyStop_v2 object in the builder's shared __fields map, and
 * build() wraps that map as a JourneyStopV22. Plain properties use Kotlin map delegation, so each
 * value is stored under its own property name. The state and boarding properties instead go
 * through BuilderProperty with an enum adapter.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.RouteTypeEnumAdapter
import app.api.adapters.StringEnumAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class JourneyStopV2(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<JourneyStopV22>(customScalarAdapters) {
  /**
   * Every ...Map field refers to the same __fields map; each alias only names the delegate for one
   * property.
   */
  private val quayIdMap = __fields

  private val idMap = __fields

  private val nameMap = __fields

  private val stateDelegate = BuilderProperty(StringEnumAdapter)

  private val descriptionMap = __fields

  private val publicCodeMap = __fields

  private val arrivalTimeMap = __fields

  private val departureTimeMap = __fields

  private val locationMap = __fields

  private val boardingDelegate = BuilderProperty(RouteTypeEnumAdapter)

  private val zoneV2Map = __fields

  private val stopPositionInJourneyMap = __fields

  init {
    __typename = "JourneyStop_v2"
  }

  var quayId: String? by quayIdMap

  var id: String by idMap

  var name: String by nameMap

  var state: TransitState by stateDelegate

  var description: String? by descriptionMap

  var publicCode: String? by publicCodeMap

  var arrivalTime: TransitTimeMap? by arrivalTimeMap

  var departureTime: TransitTimeMap? by departureTimeMap

  var location: LocationMap by locationMap

  var boarding: BoardingOption by boardingDelegate

  /**
   * Kotlin map delegation keys this value as zone_v2, the property's own name, not zoneV2.
   */
  var zone_v2: Zone_v2Map? by zoneV2Map

  var stopPositionInJourney: Int by stopPositionInJourneyMap

  override fun build(): JourneyStopV22 = JourneyStopV22(__fields)
}
