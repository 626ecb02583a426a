/*
 * Records each ticket purchase in user preferences and, for signed-in users past their second
 * purchase, requests and launches a Google Play review. Every entry point funnels into showPrompt,
 * and the extensions resolve dependencies through Koin and launch it in a lifecycle-bound scope.
 */
package no.calvadex.app.feature.ticket

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.viewLifecycleScope
import no.calvadex.app.common.play.PlayReviewSource
import no.calvadex.app.common.play.launchReviewFlow2
import no.calvadex.app.common.play.requestReviewInfo
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.koin.android.ext.android.get
import timber.log.Timber

private suspend fun showPrompt(
    userContext: LoginStateProvider,
    userPreferences: UserPrefs,
    context: Context,
    activity: Activity,
    source: PlayReviewSource
) {
    try {
        // If the calling scope is cancelled during this half-second wait, the catch below absorbs
        // it and the purchase is not counted.
        delay(500)
        // Count this purchase; only authenticated users with earlier purchases get the prompt
        val numberOfPurchases = userPreferences.getNumberOfTicketsPurchased()
        userPreferences.setNumberOfTicketsPurchased(numberOfPurchases + 1)

        // The check uses the count from before this purchase. A stored 2 means this is the third
        // purchase, so the prompt is tried, while 0 or 1 skips it.
        if (userContext.isAuthenticated() && numberOfPurchases > 1) {
            val requestReviewFlow = requestReviewInfo(context)
            // Null review info means no flow can be launched, so this step is skipped silently.
            if (requestReviewFlow != null) {
                launchReviewFlow2(requestReviewFlow, activity, source)
            }
        }
    } catch (e: Exception) {
        Timber.e(e, "Unable to show play store review prompt")
    }
}

suspend fun showTicketPurchasePlayReviewPromptIfApplicable(
    source: PlayReviewSource,
    userContext: LoginStateProvider,
    userPreferences: UserPrefs,
    context: Context,
    activity: Activity
) {
    try {
        showPrompt(userContext, userPreferences, context, activity, source)
    } catch (e: Exception) {
        Timber.e(e, "Unable to show play store review prompt")
    }
}

/**
 * Dependencies are resolved before launching, so a Koin failure is caught here. The coroutine runs
 * on lifecycleScope and stops when the activity is destroyed.
 */
fun AppCompatActivity.showTicketPurchasePlayReviewPromptIfApplicable(source: PlayReviewSource) {
    try {
        val userContext: LoginStateProvider = this.get()
        val userPreferences: UserPrefs = this.get()
        val featureFlagRepository:FeatureFlagRepository = this.get()
        this.lifecycleScope.launch {
            showPrompt(userContext, userPreferences, this@showTicketPurchasePlayReviewPromptIfApplicable, this@showTicketPurchasePlayReviewPromptIfApplicable, source)
        }
    } catch (e: Exception) {
        Timber.e(e, "Unable to show play store review prompt")
    }
}

/**
 * This runs on the fragment's view lifecycle scope, and the context and activity are looked up
 * when the coroutine starts, not at the call.
 */
fun Fragment.showTicketPurchasePlayReviewPromptIfApplicable(source: PlayReviewSource) {
    try {
        val userContext: LoginStateProvider = this.get()
        val userPreferences: UserPrefs = this.get()
        this.viewLifecycleScope().launch {
            showPrompt(userContext, userPreferences, requireContext(), requireActivity(), source )
        }
    } catch (e: Exception) {
        Timber.e(e, "Unable to show play store review prompt")
    }
}
