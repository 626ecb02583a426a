package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds [SearchStopPlaceMap] objects for the SearchStopPlace GraphQL type.
 */
@DataBuilderDsl
class SearchStopPlaceQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<SearchStopPlaceMap>(customScalarAdapters) {
  /**
   * Seven maps, one per field. Each getter reads only from the map its setter writes, using the
   * same key string.
   */
  private val idMap: MutableMap<String, Any?> = __fields

  private val nameMap: MutableMap<String, Any?> = __fields

  private val locationMap: MutableMap<String, Any?> = __fields

  private val distanceMap: MutableMap<String, Any?> = __fields

  private val descriptionMap: MutableMap<String, Any?> = __fields

  /**
   * Stored under "transportModes_v2", not "transportModes", so the setter and the getter must both
   * use the suffixed key.
   */
  private val transportModesMap: MutableMap<String, Any?> = __fields

  /**
   * zone_v2 is nullable. After setZone_v2(null) the getter returns null, but if the setter was
   * never called, getValue throws NoSuchElementException.
   */
  private val zoneMap: MutableMap<String, Any?> = __fields

  init {
    __typename = "SearchStopPlace"
  }

  override fun build(): SearchStopPlaceMap = SearchStopPlaceMap(__fields)

  /**
   * Returns the value which has been built to be stored in the description field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getDescription(): String = descriptionMap.getValue("description") as String

  /**
   * Returns the value which has been built to be stored in the distance field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getDistance(): Double = distanceMap.getValue("distance") as Double

  /**
   * Returns the value which has been built to be stored in the id field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getId(): String = idMap.getValue("id") as String

  /**
   * Returns the value which has been built to be stored in the location field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getLocation(): LocationMap = locationMap.getValue("location") as LocationMap

  /**
   * Returns the value which has been built to be stored in the name field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getName(): String = nameMap.getValue("name") as String

  /**
   * Returns the value which has been built to be stored in the transportModes_v2 field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getTransportModes_v2(): List<TransportModeDetailsMap?> =
      transportModesMap.getValue("transportModes_v2") as List<TransportModeDetailsMap?>

  /**
   * Returns the value which has been built to be stored in the zone_v2 field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getZone_v2(): Zone_v2Map? = zoneMap.getValue("zone_v2") as Zone_v2Map?

  /**
   * Stores the value to be stored in the description field.
   */
  fun setDescription(description: String) {
    descriptionMap.put("description", description)
  }

  /**
   * Stores the value to be stored in the distance field.
   */
  fun setDistance(distance: Double) {
    // Stored as a Double, and getDistance casts it back to Double, so the boxed type must not
    // change.
    distanceMap.put("distance", distance)
  }

  /**
   * Stores the value to be stored in the id field.
   */
  fun setId(id: String) {
    idMap.put("id", id)
  }

  /**
   * Stores the value to be stored in the location field.
   */
  fun setLocation(location: LocationMap) {
    locationMap.put("location", location)
  }

  /**
   * Stores the value to be stored in the name field.
   */
  fun setName(name: String) {
    nameMap.put("name", name)
  }

  /**
   * Stores the value to be stored in the transportModes_v2 field.
   */
  fun setTransportModes_v2(transportModes: List<TransportModeDetailsMap?>) {
    // The getter's List cast is unchecked because of type erasure, so a wrong element type only
    // fails when an element is read.
    transportModesMap.put("transportModes_v2", transportModes)
  }

  /**
   * Stores the value to be stored in the zone_v2 field.
   */
  fun setZone_v2(zone: Zone_v2Map?) {
    zoneMap.put("zone_v2", zone)
  }
}
