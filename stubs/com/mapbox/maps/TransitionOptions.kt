// Stand-in for the Mapbox Maps SDK (not served; a renderer).
package com.mapbox.maps

class TransitionOptions(val duration: Long?, val delay: Long?, val enablePlacementTransitions: Boolean?) {
    class Builder {
        private var duration: Long? = null
        private var delay: Long? = null
        private var enablePlacementTransitions: Boolean? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun delay(delay: Long) = apply { this.delay = delay }
        fun enablePlacementTransitions(enabled: Boolean) = apply { enablePlacementTransitions = enabled }
        fun build() = TransitionOptions(duration, delay, enablePlacementTransitions)
    }
}
