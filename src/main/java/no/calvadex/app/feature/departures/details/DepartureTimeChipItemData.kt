/*
 * One departure-time chip's data, plus a spoken description built from its cancellation, passed
 * and aimed-time flags.
 */
package no.calvadex.app.feature.departures.details

import android.content.Context
import no.calvadex.app.R

data class DepartureTimeChipItemData(
    val id: String,
    val expectedTime: String,
    val aimedTime: String?,
    val passed: Boolean = false,
    val operationalDate: String,
    val cancelled: Boolean
) {
    /**
     * Builds three parts in a fixed order: an optional cancellation prefix, the expected time or a
     * passed label, then an optional aimed-time suffix.
     */
    fun getAccessibilityDescription(context: Context): String {
        val cancellationPrefix = if (cancelled) context.getString(R.string.cancelled) else ""
        val aimedTimeSuffix = aimedTime?.let { "${context.getString(R.string.aimedTime)} ${context.getString(R.string.preposition_for)} $it" } ?: ""

        // With cancelled set, passed false and aimedTime "10:05", the result is the cancelled
        // text, then the expectedTime resource formatted with expectedTime, then aimedTime and
        // preposition_for texts followed by "10:05".
        return "$cancellationPrefix, ${if (passed.not()) context.getString(R.string.expectedTime, expectedTime) else context.getString(
            R.string.passed)}. $aimedTimeSuffix."
    }
}
