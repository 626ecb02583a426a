package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import kotlin.reflect.KProperty

@com.apollographql.apollo.api.N_2
public class ZonesBetweenAlternativeBuilder(customScalarAdapters: K_2) : C0_2<ZonesBetweenAlternative>(customScalarAdapters) {
  init {
    g("ZonesBetweenAlternative")
  }

  /**
   * Index 0 is payableDistance and index 1 is route. The accessors read these indexes, so keep the
   * order.
   */
  private val properties = arrayOf<KProperty<*>>(::payableDistance, ::route)

  private val payableDistanceValues = c()

  private val routeValues = c()

  public var payableDistance: Int
    get() =  payableDistanceValues.getValue(properties[0].name) as Int
    set(`value`) {
      payableDistanceValues.put(properties[0].name, value)
    }

  /**
   * The cast checks only that the value is a List, not its element type. The setter's type is what
   * keeps the elements ZonesBetweenZone.
   */
  @Suppress("UNCHECKED_CAST")
  public var route: List<ZonesBetweenZone>
    get() =  routeValues.getValue(properties[1].name) as List<ZonesBetweenZone>
    set(`value`) {
      routeValues.put(properties[1].name, value)
    }

  override fun b(): ZonesBetweenAlternative = ZonesBetweenAlternative(
    c()
  )
}
