/*
 * Builds a LineFavorite by storing five properties in the inherited __fields map, keyed by the
 * names in the companion's properties array, and wrapping that map in build(). The init block sets
 * __typename to LineFavorite before any field is written. Every accessor uses a fixed array index,
 * so reordering the array would make accessors read and write other keys.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.reflect.KProperty

@DataBuilderDsl
class LineFavoriteBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<LineFavorite>(customScalarAdapters) {
  init {
    __typename = "LineFavorite"
  }

  /**
   * All five *Values maps are one shared __fields reference, so writes through any of them reach
   * build().
   */
  private val lineValues: MutableMap<String, Any?> = __fields

  private val quayIdValues: MutableMap<String, Any?> = __fields

  private val stopPlaceIdValues: MutableMap<String, Any?> = __fields

  private val departuresValues: MutableMap<String, Any?> = __fields

  private val isActiveValues: MutableMap<String, Any?> = __fields

  override fun build(): LineFavorite = LineFavorite(__fields)

  /**
   * Index 3 is departures in the properties array; reading it unset throws from getValue.
   */
  var departures: List<EstimatedCall>
    get() = departuresValues.getValue(properties[3].name) as List<EstimatedCall>
    set(`value`) {
      departuresValues[properties[3].name] = value
    }

  var line: ReadOnlyResponseMap
    get() = lineValues.getValue(properties[0].name) as ReadOnlyResponseMap
    set(`value`) {
      lineValues[properties[0].name] = value
    }

  var quayId: String
    get() = quayIdValues.getValue(properties[1].name) as String
    set(`value`) {
      quayIdValues[properties[1].name] = value
    }

  /**
   * Though nullable, an unset stopPlaceId still throws from getValue; assigning null stores the
   * key with a null value, after which the getter returns null.
   */
  var stopPlaceId: String?
    get() = stopPlaceIdValues.getValue(properties[2].name) as String?
    set(`value`) {
      stopPlaceIdValues[properties[2].name] = value
    }

  /**
   * The Boolean cast fails if something other than a Boolean was stored under the isActive key.
   */
  var isActive: Boolean
    get() = isActiveValues.getValue(properties[4].name) as Boolean
    set(`value`) {
      isActiveValues[properties[4].name] = value
    }

  public companion object {
    // Property names serve as the keys in the field maps.
    private val properties: Array<KProperty<*>> = arrayOf(
      LineFavoriteBuilder::line,
      LineFavoriteBuilder::quayId,
      LineFavoriteBuilder::stopPlaceId,
      LineFavoriteBuilder::departures,
      LineFavoriteBuilder::isActive
    )
  }
}
