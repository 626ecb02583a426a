package padding

/** The map's padding in px, left, top, right and bottom; the camera keeps points above the bottom one. */
data class MapPadding(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    companion object {
        fun initial() = MapPadding(0, 0, 0, 0)
    }
}
