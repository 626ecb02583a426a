/*
 * Brings the Fragment Result API into Compose. A generic listener registers a callback for one key
 * on the support fragment manager while it is in composition. The ticket purchase listener uses it
 * to refresh the trip's ticket message when a purchase returns a ticket id. It then runs the Play
 * review prompt check in a coroutine tied to the composition.
 */
package no.calvadex.app.feature.travel.details.sheets

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.play.PlayReviewSource
import no.calvadex.app.feature.ticket.showTicketPurchasePlayReviewPromptIfApplicable
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.koin.compose.koinInject

@Composable
fun FragmentResultListener(
    key: String,
    onResult: (Bundle) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val fragmentManager = context.getSupportFragmentManager()

    // The effect restarts only when key changes, so the registered callback keeps the onResult
    // captured when it last started.
    DisposableEffect(key) {
        // Results reach the callback only while lifecycleOwner is at least STARTED, and
        // registering again for the same key replaces the earlier listener.
        fragmentManager.setFragmentResultListener(
            key,
            lifecycleOwner,
        ) { _, bundle ->
            onResult(bundle)
        }
        onDispose {
            // This removes the listener when the composable leaves composition or the key changes.
            fragmentManager.clearFragmentResultListener(key)
        }
    }
}

/**
 * Waits for the ticket purchase result, then
 * shows the Play In-App Review prompt if applicable.
 */
@Composable
internal fun TicketPurchasePlayReviewFragmentResultListener(viewModel: TravelDetailsViewModel) {
    val context = LocalContext.current
    // If the context has no activity, nothing is registered.
    val activity = context.getActivity() ?: return

    val loginStateProvider: LoginStateProvider = koinInject()
    val userPrefs: UserPrefs = koinInject()

    val scope = rememberCoroutineScope()

    FragmentResultListener(
        key = "purchase_result_ticket_id",
    ) { result ->
        val ticketId = result.getString("purchase_result_ticket_id")
        // The refresh happens only when the result holds a ticket id, but the review check below
        // runs for every result.
        if (ticketId != null) {
            viewModel.refreshTicketForTripMessage()
        }

        // This coroutine is cancelled when the composable leaves composition.
        scope.launch {
            showTicketPurchasePlayReviewPromptIfApplicable(
                source = PlayReviewSource.TravelDetails,
                userContext = loginStateProvider,
                userPreferences = userPrefs,
                context = context,
                activity = activity,
            )
        }
    }
}
