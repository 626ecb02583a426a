/*
 * Draws pucks into a Mapbox style through MapboxPucksFactory. bind adds the constructor's list
 * after the base binding. updateData resets the pucks to a new list, but only once both style and
 * context are non-null.
 */
package no.calvadex.app.component.map2.departures

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxPucksFactory

class PucksMapBinding(
  val data: List<MapItem.Puck>,
  val resourceProvider: ResourceProvider,
) : MapBinding {
  override val bindingTarget: LayerType
    get() = LayerType.Puck

  override val layerIds: List<String>
    get() = listOf("pucks")

  override val sourceIds: List<String>
    get() = listOf("pucksPuckSource")

  override var style: Style? = null

  override var context: Context? = null

  override fun bind(
    style: Style,
    context: Context,
  ) {
    super.bind(style, context)
    // data never changes, so each bind draws the constructor list and not a list passed earlier to
    // updateData.
    MapboxPucksFactory.addPucksToStyle(
      context = context,
      style = style,
      pucks = data,
    )
  }

  /**
   * The updated list is not stored in data.
   */
  fun updateData(updatedList: List<MapItem.Puck>) {
    style?.let { style ->
      context?.let { context ->
        MapboxPucksFactory.resetPucks(
          context,
          style,
          updatedList,
        )
      }
    }
  }
}
