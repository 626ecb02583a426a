package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds [Zone_v2WithMetadataData] objects for the Zone_v2WithMetadata GraphQL type.
 */
@DataBuilderDsl
class Zone_v2WithMetadataQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Zone_v2WithMetadataData>(customScalarAdapters) {
  /**
   * zone is non-null because setZone takes Zone_v2Map, unlike the nullable zone_v2 field of
   * SearchStopPlaceQuery.
   */
  private val zoneMap: MutableMap<String, Any?> = __fields

  /**
   * The key is "isDiscoverable" while the setter is named setDiscoverable. Both setDiscoverable
   * and isDiscoverable() must use this same key.
   */
  private val discoverableMap: MutableMap<String, Any?> = __fields

  /**
   * The key is "description_v2", so the setter and getter must agree on the suffixed name.
   */
  private val descriptionMap: MutableMap<String, Any?> = __fields

  /**
   * message and description_v2 accept null. A stored null comes back as null, but getValue throws
   * NoSuchElementException for a field that was never set.
   */
  private val messageMap: MutableMap<String, Any?> = __fields

  init {
    __typename = "Zone_v2WithMetadata"
  }

  override fun build(): Zone_v2WithMetadataData = Zone_v2WithMetadataData(__fields)

  /**
   * Returns the value which has been built to be stored in the description_v2 field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getDescription_v2(): String? = descriptionMap.getValue("description_v2") as String?

  /**
   * Returns the value which has been built to be stored in the message field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getMessage(): MessageMap? = messageMap.getValue("message") as MessageMap?

  /**
   * Returns the value which has been built to be stored in the zone field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getZone(): Zone_v2Map = zoneMap.getValue("zone") as Zone_v2Map

  /**
   * Returns the value which has been built to be stored in the isDiscoverable field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun isDiscoverable(): Boolean = discoverableMap.getValue("isDiscoverable") as Boolean

  /**
   * Stores the value to be stored in the description_v2 field.
   */
  fun setDescription_v2(description: String?) {
    descriptionMap.put("description_v2", description)
  }

  /**
   * Stores the value to be stored in the isDiscoverable field.
   */
  fun setDiscoverable(discoverable: Boolean) {
    discoverableMap.put("isDiscoverable", discoverable)
  }

  /**
   * Stores the value to be stored in the message field.
   */
  fun setMessage(message: MessageMap?) {
    messageMap.put("message", message)
  }

  /**
   * Stores the value to be stored in the zone field.
   */
  fun setZone(zone: Zone_v2Map) {
    zoneMap.put("zone", zone)
  }
}
