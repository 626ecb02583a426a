/*
 * Persists recruitment survey state in one private SharedPreferences file: the survey list as a
 * JSON string, two boolean flags and a timestamp. Setters write through the androidx edit
 * extension, which applies changes asynchronously by default; getters fall back to false, 0 or an
 * empty list when a key is missing. getSurveys decodes what setSurveys encoded, so the
 * RecruitmentSegment serialization format must stay compatible between the two.
 */
package no.calvadex.lib.data.recruitment

import recruitment.RecruitmentSegment
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class RecruitmentSegmentRepository(
    private val context: Context,
) : Recruitment {
    companion object {
        const val PREFS_NAME = "recruitmentSegmentationLogSharedPrefs"
        const val ENTRIES_KEY = "recruitmentSegmentationEntries"
        const val ASKER_BAERUM_ELIGIBLE_KEY = "isEligibleForPilotsInAskerAndBaerum"
        const val OSLO_ELIGIBLE_KEY = "isEligibleForPilotsInOslo"
        const val FIRST_ENTRY_TIMESTAMP_KEY = "firstRecruitmentSegmentationEntryTimestamp"
    }

    /**
     * Looked up on every access rather than stored, in the mode that keeps the file private to the
     * app.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun setSurveys(recruitmentSegmentEntries: List<RecruitmentSegment?>) {
        // Null entries are kept: they encode as JSON null and decode back as null list items.
        val serialized = Json.encodeToString(recruitmentSegmentEntries)
        preferences.edit {
            putString(
                ENTRIES_KEY,
                serialized,
            )
        }
    }

    override fun setCompleted(value: Boolean) {
        preferences.edit { putBoolean(ASKER_BAERUM_ELIGIBLE_KEY, value) }
    }

    override fun isCompleted(): Boolean {
        return preferences.getBoolean(ASKER_BAERUM_ELIGIBLE_KEY, false)
    }

    override fun getLastShownAt(): Long {
        return preferences.getLong(FIRST_ENTRY_TIMESTAMP_KEY, 0L)
    }

    override fun setLastShownAt(value: Long) {
        preferences.edit { putLong(FIRST_ENTRY_TIMESTAMP_KEY, value) }
    }

    override fun isDismissed(): Boolean {
        return preferences.getBoolean(OSLO_ELIGIBLE_KEY, false)
    }

    override fun getSurveys(): List<RecruitmentSegment?> {
        return if (preferences.contains(ENTRIES_KEY)) {
            val segmentsString = preferences.getString(ENTRIES_KEY, "") ?: ""

            // A corrupt or incompatible stored string is logged and treated as no surveys instead
            // of being thrown to the caller.
            try {
                Json.decodeFromString<List<RecruitmentSegment?>>(segmentsString)
            } catch (e: Exception) {
                Timber.e(e)
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    override fun setDismissed(value: Boolean) {
        preferences.edit {
            putBoolean(OSLO_ELIGIBLE_KEY, value)
        }
    }
}
