/*
 * Builds a Place_v2 object by collecting field values into one map and wrapping that map when
 * build() is called. Each setter stores its value under the name of the matching entry in the
 * companion's property array. Each getter reads the value back by the same name. The type field
 * instead goes through a BuilderProperty with PlaceTypeAdapter. A getter called before its setter
 * finds no key and throws.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PlaceTypeAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
public class PlaceV2Fields(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<PlaceV2Map>(customScalarAdapters) {
  /**
   * Every "…Values" field points to the same inherited __fields map, so all setters write into a
   * single shared map.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val geoIdValues: MutableMap<String, Any?> = __fields

  private val nameValues: MutableMap<String, Any?> = __fields

  private val descriptionValues: MutableMap<String, Any?> = __fields

  private val detailedDescriptionValues: MutableMap<String, Any?> = __fields

  private val locationValues: MutableMap<String, Any?> = __fields

  /**
   * Unlike the other fields, type is read and written through this property with PlaceTypeAdapter,
   * keyed by properties[6], not by a direct map put.
   */
  private val typeAdapter: BuilderProperty<PlaceType2> = BuilderProperty(PlaceTypeAdapter)

  private val tagsValues: MutableMap<String, Any?> = __fields

  /**
   * The typename is assigned once at construction, so it is already set before any setter or
   * build() runs.
   */
  init {
    __typename = "Place_v2"
  }

  /**
   * The map is handed to PlaceV2Map directly, so entries set after build() are not excluded by
   * this method.
   */
  public override fun build(): PlaceV2Map = PlaceV2Map(__fields)

  /**
   * Map.getValue throws when the key is absent, so reading a field that was never set fails. An
   * explicitly stored null is returned as null.
   */
  public fun getDescription(): String? = descriptionValues.getValue(properties[3].name) as String?

  public fun getDetailedDescription(): String? =
      detailedDescriptionValues.getValue(properties[4].name) as String?

  public fun getGeoId(): String? = geoIdValues.getValue(properties[1].name) as String?

  public fun getId(): String = idValues.getValue(properties[0].name) as String

  /**
   * The cast to the non-null LocationMap fails if no LocationMap was stored under "location".
   */
  public fun getLocation(): LocationMap = locationValues.getValue(properties[5].name) as LocationMap

  public fun getName(): String = nameValues.getValue(properties[2].name) as String

  @Suppress("UNCHECKED_CAST")
  public fun getTags(): List<String> = tagsValues.getValue(properties[7].name) as List<String>

  /**
   * Index 6 must stay aligned with the "type" entry in properties, or the value is stored under
   * another field's name.
   */
  public fun getType(): PlaceType2 = typeAdapter.getValue(this, properties[6])

  /**
   * Passing null stores a null entry, so a later getDescription() returns null instead of
   * throwing.
   */
  public fun setDescription(`value`: String?) {
    descriptionValues.put(properties[3].name, `value`)
  }

  public fun setDetailedDescription(`value`: String?) {
    detailedDescriptionValues.put(properties[4].name, `value`)
  }

  public fun setGeoId(`value`: String?) {
    geoIdValues.put(properties[1].name, `value`)
  }

  public fun setId(`value`: String) {
    idValues.put(properties[0].name, `value`)
  }

  public fun setLocation(`value`: LocationMap) {
    locationValues.put(properties[5].name, `value`)
  }

  public fun setName(`value`: String) {
    nameValues.put(properties[2].name, `value`)
  }

  public fun setTags(`value`: List<String>) {
    tagsValues.put(properties[7].name, `value`)
  }

  public fun setType(`value`: PlaceType2) {
    typeAdapter.setValue(this, properties[6], `value`)
  }

  /**
   * The array order fixes the indices used above: 0 id, 1 geoId, 2 name, 3 description, 4
   * detailedDescription, 5 location, 6 type, 7 tags. For example, setName("Oslo S") puts "Oslo S"
   * under key "name".
   */
  public companion object {
    // Property references whose names key the entries of the field map.
    private val properties: Array<KProperty<*>> = arrayOf(
      Reflection.mutableProperty1(MutablePropertyReference1Impl(PlaceV2Fields::class.java, "id", "getId()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(PlaceV2Fields::class.java, "geoId", "getGeoId()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(PlaceV2Fields::class.java, "name", "getName()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(PlaceV2Fields::class.java, "description", "getDescription()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(PlaceV2Fields::class.java, "detailedDescription",
          "getDetailedDescription()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(PlaceV2Fields::class.java, "location", "getLocation()Lno/calvadex/lib/api/operations/type/LocationMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(PlaceV2Fields::class.java, "type", "getType()Lno/calvadex/lib/api/operations/type/PlaceType;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(PlaceV2Fields::class.java, "tags", "getTags()Ljava/util/List;", 0))
    )
  }
}
