/*
 * Koin module that exposes DeviationFeedbackRepository as FeedbackRepository. It is backed by a
 * singleton DeviationFeedbackService whose constructor argument Koin resolves.
 */
package no.calvadex.lib.data.feedback

import feedbackservice.DeviationFeedbackService
import org.koin.dsl.module

fun getDeviationFeedbackModule() = deviationFeedbackModule

private val deviationFeedbackModule =
    module {
        single<FeedbackRepository> { DeviationFeedbackRepository(get()) }
        single { DeviationFeedbackService(get()) }
    }
