/*
 * Turns two in-memory flags, dismissed and submitted, into the My Space feedback entry: either a
 * thank-you item, the delays-feedback item built from fetched options, or null. The setters write
 * the flags, and getData recomputes on every change. transformLatest cancels a fetch still running
 * when a newer flag pair arrives. Both flags start false, so the first collection fetches options.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import app.departure.MySpaceItem
import no.calvadex.lib.data.feedback.FeedbackRepository

class MySpaceDeviationFeedbackDataHandler(
    private val deviationFeedbackDataSource: FeedbackRepository,
) : MySpaceDataSource {

    /**
     * The flags belong to this handler instance and are shared by every collector of getData.
     */
    private val _dismissedFlow = MutableStateFlow(false)
    private val dismissedFlow = _dismissedFlow.asStateFlow()

    private val _submittedFlow = MutableStateFlow(false)
    private val submittedFlow = _submittedFlow.asStateFlow()

    fun setSubmitted(submitted: Boolean) {
        _submittedFlow.value = submitted
    }

    fun setDismissed(dismissed: Boolean) {
        _dismissedFlow.value = dismissed
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun getData(): Flow<List<MySpaceItem>?> {
        // combine emits at once, since both StateFlows hold values, and again on each change.
        // Setting an equal value emits nothing, so repeating setDismissed(true) causes no refetch.
        return combine(
            dismissedFlow,
            submittedFlow,
            { dismissedFlow, submittedFlow -> Pair(dismissedFlow, submittedFlow) },
        ).transformLatest { dataState ->
            emitAll(
                flow {
                    // Submitted takes priority: the thank-you item is shown without fetching
                    // options.
                    if (dataState.second) {
                        emit(listOf(MySpaceItem.MySpaceThankYouForFeedback))
                    } else {
                        // Options are fetched again on each flag change; a failed fetch, or
                        // dismissed feedback, yields null.
                        val configuration = deviationFeedbackDataSource.getFeedbackOptions()?.getOrNull()
                        // Example: dismissed true and submitted false still fetches options, then
                        // emits null.
                        if (configuration != null && !dataState.first) {
                            emit(listOf(MySpaceItem.MySpaceDelaysFeedbackItem(configuration.feedbackOptionsSupplementary)))
                        } else {
                            emit(null)
                        }
                    }
                },
            )
        }
    }
}
