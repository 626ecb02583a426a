// Stand-in for the Mapbox Maps SDK (not served; a renderer).
package com.mapbox.maps.extension.style.types

class StyleTransition(val duration: Long?, val delay: Long?) {
    class Builder {
        private var duration: Long? = null
        private var delay: Long? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun delay(delay: Long) = apply { this.delay = delay }
        fun build() = StyleTransition(duration, delay)
    }
}
