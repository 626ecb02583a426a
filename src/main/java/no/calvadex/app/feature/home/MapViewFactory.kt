/*
 * Builds one Mapbox MapView on the first request and returns that same instance on every later
 * request. The camera is set once, when the factory is built: zoom 14, centred on the last known
 * location or on a default point. The lifecycle plugin is left out, so the factory calls onStart
 * itself. It then loads the style, hides the map from accessibility, blocks focus and writes the
 * map language to persistent settings. isMapViewCreated reports whether that first build has
 * happened.
 */
package no.calvadex.app.feature.home

import di.Injectable
import di.Provided
import android.annotation.SuppressLint
import android.content.Context
import com.mapbox.common.SettingsService
import com.mapbox.common.SettingsServiceFactory
import com.mapbox.common.SettingsServiceStorageType
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import defaults.MapDefaults
import location2.GeoPoint
import no.calvadex.app.common.extensions.toMapboxPoint
import no.calvadex.app.common.location.AppLocationManager

@Injectable
class MapViewFactory(
    @Provided private val context: Context,
    @Provided val styleUrl: String,
    private val appLocationManager: AppLocationManager
) {
    /**
     * This stays null until the first getMapView call and is set only inside the creation block.
     */
    private var mapView: MapView? = null

    // Camera options are created once and reused for every map view.
    private val cameraOptions: CameraOptions =
        CameraOptions.Builder()
            .zoom(14.0)
            .center(getLocationOrDefault().toMapboxPoint())
            .build()

    // Settings service, created on first use
    private val settingsLazy = lazy { createSettingsService() }
    private val settingsService: SettingsService
        get() = settingsLazy.value

    /**
     * This runs while cameraOptions is being set up, so the location known at construction becomes
     * the centre for the view.
     */
    private fun getLocationOrDefault(): GeoPoint = appLocationManager.lastLocation ?: MapDefaults.center()

    private fun createSettingsService(): SettingsService {
        // Use persistent storage for the map settings
        return SettingsServiceFactory.getInstance(SettingsServiceStorageType.PERSISTENT)
    }

    @SuppressLint("Lifecycle")
    fun getMapView(): MapView {
        // The lambda runs only when no view is cached. It stores the new view before returning it,
        // so the setup steps happen once.
        val view =
            mapView ?: {
                val mapInitOptions =
                    MapInitOptions(
                        context = context,
                        plugins =
                            MapInitOptions.defaultPluginList
                                .filter { plugin ->
                                    plugin.id != "MAPBOX_LIFECYCLE_PLUGIN_ID"
                                },
                        cameraOptions = cameraOptions
                    )
                MapView(context, mapInitOptions).also { createdMapView ->
                    // Trigger onStart since the lifecycle plugin is left out
                    createdMapView.onStart()
                    MapStyleHelper.loadStyle(createdMapView, styleUrl)
                    createdMapView.importantForAccessibility =
                        android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    // Block focus on all views inside the map.
                    createdMapView.descendantFocusability =
                        android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS

                    // This is the first read of settingsLazy, so the settings service is created
                    // here.
                    settingsService.set(
                        "com.mapbox.common.i18n.language",
                        MapStyleHelper.mapLanguage
                    )

                    mapView = createdMapView
                }
            }()
        return view
    }

    fun isMapViewCreated(): Boolean {
        return mapView != null
    }
}
