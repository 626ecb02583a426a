package camera

/** How the map camera follows the user: following, free, or waiting to become the wrapped mode. */
sealed class MapMode {
    data object Follow : MapMode()

    data object Free : MapMode()

    data class Pending(val mode: MapMode) : MapMode()
}
