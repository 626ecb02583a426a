package mapcamera

/** What the user has done to the map by gesture; the move is reported once. */
enum class MapGestureState { MOVED }
