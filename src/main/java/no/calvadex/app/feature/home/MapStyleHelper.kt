/*
 * Configures Mapbox map views. loadStyle turns off telemetry and hides the scale bar before
 * loading the given style URL. mapLanguage turns the device locale into a language value for the
 * map.
 */
package no.calvadex.app.feature.home

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.scalebar.getScaleBar
import java.util.Locale
import no.calvadex.app.common.extensions.disableTelemetry

/**
 * Shared map configuration: map language and style loading.
 */
object MapStyleHelper {
    /**
     * The value is recomputed on every read, so a change to the default locale shows up on the
     * next read.
     */
    val mapLanguage: Value
        get() = getLanguageValue()

    fun loadStyle(
        mapView: MapView,
        styleUrl: String
    ) {
        configureMap(mapView, styleUrl)
    }

    private fun getLanguageValue(): Value {
        // Norwegian language codes map to Norwegian Bokmål, everything else to US English
        val language = Locale.getDefault().language.lowercase()
        // For example, a device language of "nn" gives the tag "nb-NO", and "de" gives "en-US".
        val locale =
            when (language) {
                "no", "nb", "nn" -> Locale("nb", "no")
                else -> Locale.US
            }
        return Value(locale.toLanguageTag())
    }

    private fun configureMap(
        mapView: MapView,
        styleUrl: String
    ) {
        mapView.disableTelemetry()
        mapView.getScaleBar().apply {
            enabled = false
        }
        mapView.mapboxMap.loadStyle(styleUrl)
    }
}
