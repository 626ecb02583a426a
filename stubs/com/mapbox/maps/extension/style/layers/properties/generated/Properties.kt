// Stand-in for the Mapbox Maps SDK (not served; a renderer): the property values the code names.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor(val value: String) { CENTER("center"), BOTTOM("bottom") }

enum class TextAnchor(val value: String) { TOP("top"), BOTTOM_LEFT("bottom-left") }

enum class LineJoin(val value: String) { ROUND("round") }

enum class LineCap(val value: String) { ROUND("round") }

enum class Visibility(val value: String) { VISIBLE("visible"), NONE("none") }
