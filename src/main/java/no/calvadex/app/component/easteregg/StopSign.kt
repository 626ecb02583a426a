package no.calvadex.app.component.easteregg

/** A stop sign on the road, [x] its left edge as a share of the game's width; [passed] once scored. */
class StopSign(var x: Float, var passed: Boolean = false)
