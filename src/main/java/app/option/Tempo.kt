package app.option

import androidx.annotation.StringRes
import no.calvadex.app.R

/** The walking paces a user can choose, each with the label that names it. */
enum class Tempo(@StringRes val labelResId: Int) {
    SLOW(R.string.tempo_slow),
    MODERATE(R.string.tempo_moderate),
    FAST(R.string.tempo_fast),
}
