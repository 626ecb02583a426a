package no.calvadex.lib.api.operations.type

import adapter.BoardingAdapter
import adapter.TransitStateAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

/**
 * Builder for the JourneyStop_v2 type. Each field has its own private delegate. state and boarding
 * go through their adapters rather than plain field slots.
 */
@N_2
class JourneyStopV2(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<JourneyStopV22>(customScalarAdapters) {
  private val quayIdMap = c()

  private val idMap = c()

  private val nameMap = c()

  private val stateDelegate = r_2(TransitStateAdapter)

  private val descriptionMap = c()

  private val publicCodeMap = c()

  private val arrivalTimeMap = c()

  private val departureTimeMap = c()

  private val locationMap = c()

  private val boardingDelegate = r_2(BoardingAdapter)

  private val zoneV2Map = c()

  private val stopPositionInJourneyMap = c()

  init {
    // Schema typename, set once at construction for every instance.
    g("JourneyStop_v2")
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

  var boarding: Boarding by boardingDelegate

  var zone_v2: Zone_v2Map? by zoneV2Map

  var stopPositionInJourney: Int by stopPositionInJourneyMap

  /**
   * Returns JourneyStopV22, not this builder's own class.
   */
  override fun b(): JourneyStopV22 = JourneyStopV22(c())
}
