// Stand-in for the Mapbox Maps SDK (not served; a renderer): holds state only, draws nothing.
package com.mapbox.bindgen

class Expected<E, V>(val error: E?, val value: V?) {
    val isError: Boolean get() = error != null
}

object None

class Value(val contents: Any?)
