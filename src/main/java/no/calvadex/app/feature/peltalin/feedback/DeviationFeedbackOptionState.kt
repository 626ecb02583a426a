package no.calvadex.app.feature.peltalin.feedback

import no.calvadex.lib.data.travel.model.FeedbackOption

/**
 * State of a feedback option.
 *
 * @property option The feedback option.
 * @property isSelected [Boolean] value indicating if the option is selected or not.
 */
internal data class DeviationFeedbackOptionState(
    val option: FeedbackOption,
    val isSelected: Boolean
)
