/*
 * One-off screen events; Finish carries an activity result code.
 */
package no.calvadex.app.feature.peltalin.feedback

internal sealed class DeviationFeedbackEvent {
    data class Finish(val result: Int) : DeviationFeedbackEvent()
}
