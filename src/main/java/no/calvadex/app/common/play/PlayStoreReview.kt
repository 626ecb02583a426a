/*
 * Wraps the callbacks of the Play in-app review API as suspend functions. Callers first use
 * requestReviewInfo to get a ReviewInfo. They then pass it with an activity to launchReviewFlow2,
 * which records an analytics event and suspends until the flow finishes. The shared
 * AnalyticsClient extension turns each review source into a fixed event property.
 */
package no.calvadex.app.common.play

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.koin.android.ext.android.get
import timber.log.Timber

suspend fun requestReviewInfo(context: Context): ReviewInfo? {
    return suspendCoroutine { cont ->
        val manager = ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                cont.resume(it.result)
            } else {
                // A failed request resumes with null rather than throwing, so callers must check
                // for null before launching the flow.
                cont.resume(null)
            }
        }
    }
}

/**
 * Logs one event whose source property maps each PlayReviewSource to a fixed string; a new source
 * needs its own branch in this when.
 */
fun AnalyticsClient.logReviewPrompt(reviewPromptSource: PlayReviewSource) {
    logEvent("App review: asked for review") {
        put(
            "source",
            when (reviewPromptSource) {
                PlayReviewSource.TravelDetails -> "travelDetails"
                PlayReviewSource.Feedback -> "feedback"
                PlayReviewSource.Drawer -> "drawer"
                PlayReviewSource.TicketList -> "ticketList"
            },
        )
    }
}

suspend fun launchReviewFlow2(reviewInfo: ReviewInfo, activity: Activity, source: PlayReviewSource) {
    return suspendCoroutine { cont ->
        val reviewManager = ReviewManagerFactory.create(activity)

        reviewManager
            .launchReviewFlow(activity, reviewInfo)
            .also {
                // Logging runs as soon as the launch is requested, before the flow completes. Any
                // failure to get or call the analytics client is only logged, so the review flow
                // goes on.
                try {
                    activity.get<AnalyticsClient>().logReviewPrompt(source)
                } catch (e: Exception) {
                    Timber.e(e, "Failed launching review prompt")
                }
            }
            .addOnCompleteListener {
                // Resumes whether the task succeeded or failed, so the caller never sees an error
                // from the flow.
                cont.resume(Unit)
            }
    }
}
