package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
* Contains information about from zone, to zone
* and alternatives
*/
@N_2
public class ZonesBetweenResponse(
  customScalarAdapters: K_2,
  ) : C0_2<ZonesBetweenResponseData>(customScalarAdapters) {
  init {
    g("ZonesBetweenResponse")
  }

  private val fromZoneStore: MutableMap<String, Any?> = c()

  private val toZoneStore: MutableMap<String, Any?> = c()

  private val alternativesStore: MutableMap<String, Any?> = c()

  /**
   * Each getter throws when its key was never set, unless the store supplies a default. There is
   * no null fallback.
   */
  public var fromZone: Zone3
    get() = fromZoneStore.getValue("fromZone") as Zone3
    set(`value`) {
      fromZoneStore["fromZone"] = `value`

    }

  public var toZone: Zone3
    get() = toZoneStore.getValue("toZone") as Zone3
    set(`value`) {
      toZoneStore["toZone"] = `value`

    }

  /**
   * The cast to List<Alternative> is unchecked, so element types are not verified on read.
   */
  public var alternatives: List<Alternative>
    get() = alternativesStore.getValue("alternatives") as List<Alternative>
    set(`value`) {
      alternativesStore["alternatives"] = `value`

    }

  public override fun b(): ZonesBetweenResponseData = ZonesBetweenResponseData(
    backingMap = c()
  )
}
