/*
 * Builds ZonesBetweenResponseData. fromZone, toZone and alternatives are kept as entries of the
 * inherited __fields map under their own names, and build hands that map to the data class. The
 * three stores all point at that one map, so setting a property is only a keyed put into it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
* Contains information about from zone, to zone
* and alternatives
*/
@DataBuilderDsl
public class ZonesBetweenResponse(
  customScalarAdapters: CustomScalarAdapters,
  ) : ObjectBuilder<ZonesBetweenResponseData>(customScalarAdapters) {
  init {
    __typename = "ZonesBetweenResponse"
  }

  private val fromZoneStore: MutableMap<String, Any?> = __fields

  private val toZoneStore: MutableMap<String, Any?> = __fields

  private val alternativesStore: MutableMap<String, Any?> = __fields

  /**
   * This property is non-null, so reading it before a set throws from getValue, and a stored null
   * fails the cast.
   */
  public var fromZone: Zone3
    get() = fromZoneStore.getValue("fromZone") as Zone3
    set(`value`) {
      fromZoneStore["fromZone"] = `value`

    }

  /**
   * Same rule as fromZone: it must be set before it is read.
   */
  public var toZone: Zone3
    get() = toZoneStore.getValue("toZone") as Zone3
    set(`value`) {
      toZoneStore["toZone"] = `value`

    }

  /**
   * The cast to List<ZonesBetweenAlternative> is unchecked, so element types are not verified on read.
   */
  public var alternatives: List<ZonesBetweenAlternative>
    get() = alternativesStore.getValue("alternatives") as List<ZonesBetweenAlternative>
    set(`value`) {
      alternativesStore["alternatives"] = `value`

    }

  public override fun build(): ZonesBetweenResponseData = ZonesBetweenResponseData(
    __fields = __fields
  )
}
