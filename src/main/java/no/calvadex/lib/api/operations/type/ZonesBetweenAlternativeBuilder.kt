package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import kotlin.reflect.KProperty

@com.apollographql.apollo.api.DataBuilderDsl
public class ZonesBetweenAlternativeBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ZonesBetweenAlternative>(customScalarAdapters) {
  init {
    __typename = "ZonesBetweenAlternative"
  }

  /**
   * Index 0 is payableDistance and index 1 is route. The accessors read these indexes, so keep the
   * order.
   */
  private val properties = arrayOf<KProperty<*>>(::payableDistance, ::route)

  private val payableDistanceValues = __fields

  private val routeValues = __fields

  public var payableDistance: Int
    get() =  payableDistanceValues.getValue(properties[0].name) as Int
    set(`value`) {
      payableDistanceValues.put(properties[0].name, value)
    }

  /**
   * The cast checks only that the value is a List, not its element type. The setter's type is what
   * keeps the elements Zone3.
   */
  @Suppress("UNCHECKED_CAST")
  public var route: List<Zone3>
    get() =  routeValues.getValue(properties[1].name) as List<Zone3>
    set(`value`) {
      routeValues.put(properties[1].name, value)
    }

  override fun build(): ZonesBetweenAlternative = ZonesBetweenAlternative(
    __fields
  )
}
