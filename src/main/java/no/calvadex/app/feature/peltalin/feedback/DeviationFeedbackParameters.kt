/*
 * Carries the feedback options and the chosen rating into the feedback activity through intent
 * extras and reads them back out. toBundle writes both values under the contract's keys and copies
 * the list into an ArrayList, which is a Serializable type a Bundle can store. fromBundle reads
 * each key with the typed getter on API 33 and above, or with the older untyped getter plus a safe
 * cast below that. Any value it cannot find comes back as null.
 */
package no.calvadex.app.feature.peltalin.feedback

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.core.os.bundleOf
import no.calvadex.lib.data.travel.model.FeedbackOption
import app.departure.FeedbackRepository

/**
 * Parameters for [DeviationFeedbackContract].
 *
 * @property options List of [FeedbackOption].
 * @property selectedFeedback Selected [FeedbackRepository].
 */
data class DeviationFeedbackParameters(
    val options: List<FeedbackOption>?,
    val selectedFeedback: FeedbackRepository?,
) {
    /**
     * Parses data as [Bundle].
     *
     * @return [Bundle].
     */
    fun toBundle() = bundleOf(
        DeviationFeedbackContract.FEEDBACK_OPTIONS_DATA_KEY to if (options != null) ArrayList(options) else null,
        DeviationFeedbackContract.FEEDBACK_SELECTED_DATA_KEY to selectedFeedback
    )

    internal companion object {
        fun fromBundle(bundle: Bundle?): DeviationFeedbackParameters {
            @Suppress("UNCHECKED_CAST")
            val deviationFeedbackOptions = (bundle?.let {
                when {
                    // On API 33 and above, the typed overload returns null for a value of another
                    // class; below that, the `as?` cast gives the same null.
                    SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        bundle.getSerializable(
                            DeviationFeedbackContract.FEEDBACK_OPTIONS_DATA_KEY,
                            java.util.ArrayList::class.java
                        )
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable(DeviationFeedbackContract.FEEDBACK_OPTIONS_DATA_KEY) as? ArrayList<*>
                    }
                }
            } as ArrayList<FeedbackOption>?)?.toList()

            // The rating is read the same way as the options, with a version switch, and is null
            // when the bundle is null or the key is absent.
            val selectedFeedback = bundle?.let {
                when {
                    SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        bundle.getSerializable(
                            DeviationFeedbackContract.FEEDBACK_SELECTED_DATA_KEY,
                            FeedbackRepository::class.java
                        )
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable(DeviationFeedbackContract.FEEDBACK_SELECTED_DATA_KEY) as? FeedbackRepository
                    }
                }
            }

            // Either field may be null here, for example when the activity was started without
            // extras.
            return DeviationFeedbackParameters(
                options = deviationFeedbackOptions,
                selectedFeedback = selectedFeedback
            )
        }
    }
}
