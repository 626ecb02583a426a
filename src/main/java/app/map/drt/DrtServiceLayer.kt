/*
 * Map binding that draws the area of one DrtArea on a Mapbox style under fixed layer and source
 * ids. bind first runs the MapBinding default and then adds the area through
 * MapboxDemandResponsiveTransportServiceAreaFactory, while unbind only delegates to the default.
 */
package app.map.drt

import android.content.Context
import androidx.annotation.UiThread
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapboxDemandResponsiveTransportServiceAreaFactory
import no.calvadex.lib.data.drt.model.DrtArea

class DrtServiceLayer(
    private val serviceArea: DrtArea,
) : MapBinding {
    private var mapStyle: Style? = null
    private var mapContext: Context? = null

    override var context: Context?
        get() = mapContext
        set(context) {
            mapContext = context
        }
    override var style: Style?
        get() = mapStyle
        set(style) {
            mapStyle = style
        }
    override val bindingTarget: LayerType
        get() = LayerType.DrtServiceInformation
    /**
     * Each read builds a new single-item list, and sourceIds works the same way.
     */
    override val layerIds: List<String>
        get() = listOf(
            "DRT_AREA",
        )
    override val sourceIds: List<String>
        get() = listOf(
            "DRT_AREASOURCE",
        )

    @UiThread
    override fun unbind(style: Style) {
        super.unbind(style)
    }

    override fun bind(
        style: Style,
        context: Context,
    ) {
        super.bind(style, context)
        // Only the area of the DrtArea given at construction is passed. The context and style come
        // from this call, not from the stored properties.
        MapboxDemandResponsiveTransportServiceAreaFactory.addServiceArea(
            context = context,
            style = style,
            area = serviceArea.area,
        )
    }
}
