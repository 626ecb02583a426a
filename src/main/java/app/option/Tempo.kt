package app.option

import androidx.annotation.StringRes
import no.calvadex.app.R

/** The walking paces a user can choose, each with the label that names it. */
// value: the walking speed in km/h (StepMapper.fromSpeed splits halfway between two).
enum class Tempo(@StringRes val labelResId: Int, val value: Double) {
    SLOW(R.string.tempo_slow, 3.0),
    MODERATE(R.string.tempo_moderate, 4.5),
    FAST(R.string.tempo_fast, 7.5),
    ;

    /** The chip's text: the pace's label. */
    @get:StringRes
    val description: Int get() = labelResId
}
