package app.option

import androidx.annotation.StringRes
import no.calvadex.app.R

/** The walking paces a user can choose, each with the label that names it. */
// description: the chip's text; value: the walking speed in km/h (StepMapper.fromSpeed splits halfway between two).
enum class Tempo(@StringRes val labelResId: Int, @StringRes val description: Int, val value: Double) {
    SLOW(R.string.tempo_slow, R.string.tempo_slow, 3.0),
    MODERATE(R.string.tempo_moderate, R.string.tempo_moderate, 4.5),
    FAST(R.string.tempo_fast, R.string.tempo_fast, 7.5),
}
