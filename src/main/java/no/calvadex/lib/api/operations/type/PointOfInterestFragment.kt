/*
 * Collects point-of-interest field values in one shared map and wraps that map as a
 * PointOfInterest_v2Map. Each property delegates to __fields under its own name, and the init step
 * fixes __typename before any field is set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class PointOfInterestFragment(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<PointOfInterest_v2Map>(customScalarAdapters) {
  /**
   * All six backing maps are the same __fields object. Reading a property before assigning it
   * throws NoSuchElementException from the map delegate.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val geoIdValues: MutableMap<String, Any?> = __fields

  private val nameValues: MutableMap<String, Any?> = __fields

  private val locationValues: MutableMap<String, Any?> = __fields

  private val distanceValues: MutableMap<String, Any?> = __fields

  private val descriptionValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "PointOfInterest_v2"
  }

  /**
   * Fields never assigned are absent from the map handed over.
   */
  public override fun build(): PointOfInterest_v2Map = PointOfInterest_v2Map(__fields)

  public var id: String by idValues

  public var geoId: String by geoIdValues

  public var name: String by nameValues

  public var location: LocationMap by locationValues

  public var distance: Double by distanceValues

  public var description: String by descriptionValues
}
