package no.calvadex.app.component.map2

/**
 * Camera pitch and bearing options.
 */
data class MapCameraOptions(
    val pitch: Double = 0.0,
    val bearing: Double = 0.0
)
