package no.calvadex.app.feature.travel.drt.trip.bookinginprogress

/**
 * The animation state of the button when waiting for the booking to be confirmed.
 */
internal sealed class AnimationState {
    /**
     * The animation have started.
     *
     * @property duration the length of the animation when started
     */
    data class Started(
        val duration: Int = 15_000,
    ) : AnimationState()

    /**
     * The animation have ended.
     *
     * @property duration the length of the animation for when the animation was started
     */
    data class Finished(
        val duration: Int,
    ) : AnimationState()
}
