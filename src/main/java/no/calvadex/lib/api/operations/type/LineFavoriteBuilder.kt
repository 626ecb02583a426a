package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import kotlin.reflect.KProperty

@N_2
class LineFavoriteBuilder(
  customScalarAdapters: K_2,
) : C0_2<LineFavorite>(customScalarAdapters) {
  init {
    g("LineFavorite")
  }

  private val lineValues: MutableMap<String, Any?> = c()

  private val quayIdValues: MutableMap<String, Any?> = c()

  private val stopPlaceIdValues: MutableMap<String, Any?> = c()

  private val departuresValues: MutableMap<String, Any?> = c()

  private val isActiveValues: MutableMap<String, Any?> = c()

  override fun b(): LineFavorite = LineFavorite(c())

  /**
   * Index 3 is departures in the companion array. The declaration order here does not set the
   * indices.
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
   * A stored null reads back as null, but a key that was never set still throws from getValue.
   */
  var stopPlaceId: String?
    get() = stopPlaceIdValues.getValue(properties[2].name) as String?
    set(`value`) {
      stopPlaceIdValues[properties[2].name] = value
    }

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
