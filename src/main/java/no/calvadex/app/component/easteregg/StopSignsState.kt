/*
 * Mutable holder of stop signs, velocity and score, all changed in place.
 */
package no.calvadex.app.component.easteregg

class StopSignsState(
    val stopSigns: MutableList<StopSign> = mutableListOf(),
    var velocityX: Float = 0f,
    var velocityY: Float = 0f,
    var score: Int = 0,
)
