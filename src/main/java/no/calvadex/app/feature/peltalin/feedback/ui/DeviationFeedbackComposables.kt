/*
 * Renders a fixed sample of the deviation feedback content: a composable lambda wraps a private
 * function that calls showDeviationFeedbackContent with hard-coded options, message and button
 * text.
 */
package no.calvadex.app.feature.peltalin.feedback.ui

import androidx.compose.runtime.Composable
import no.calvadex.app.R
import no.calvadex.app.feature.peltalin.feedback.DeviationFeedbackOptionState
import no.calvadex.lib.data.travel.model.FeedbackOption

object DeviationFeedbackComposables {
    /**
     * Held as a value so the content can be passed anywhere a composable lambda is expected; it
     * always shows the same data.
     */
    val screenContentLambda =
        @Composable {
            feedbackScreenContent()
        }

    @Composable
    private fun feedbackScreenContent() {
        // Of the three options only the second is marked selected, and both callbacks are empty,
        // so tapping an option or the button updates nothing.
        showDeviationFeedbackContent(
            deviationFeedbackOptions =
                listOf(
                    DeviationFeedbackOptionState(
                        option = FeedbackOption("1", "Feil eller mangelfull reiseinformasjon"),
                        isSelected = false,
                    ),
                    DeviationFeedbackOptionState(
                        option =
                            FeedbackOption(
                                "2",
                                "Informasjonen er vanskelig å forstå",
                            ),
                        isSelected = true,
                    ),
                    DeviationFeedbackOptionState(
                        option =
                            FeedbackOption(
                                "3",
                                "For sen informasjon",
                            ),
                        isSelected = false,
                    ),
                ),
            message = "Thanks! Please tell us more about your experiences, so that we can make the app better",
            tellUsMoreButtonTextRes = R.string.deviation_feedback_tell_us_more,
            onDeviationFeedbackOptionSelected = {},
            onTellUsMoreClick = {},
        )
    }
}
