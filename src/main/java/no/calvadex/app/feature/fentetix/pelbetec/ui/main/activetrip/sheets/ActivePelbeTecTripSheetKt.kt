/*
 * Shows the full active-trip sheet and reacts to one-off actions from the view model. uiState is
 * collected with lifecycle awareness and rendered by ActivePelbeTecTripContent. The viewEffects
 * shared flow drives three actions: dialling support, opening the support chat with the rental id,
 * or showing the rental summary. The summary is a free-rental dialog fragment when the cost is
 * missing or not positive, and the summary activity otherwise.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.sheets

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.withResumed
import no.calvadex.app.R
import no.calvadex.app.common.extensions.dial
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripAction
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripContent
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewState
import no.calvadex.app.feature.fentetix.pelbetec.ui.support.PelbeTecSupportChatActivity
import no.calvadex.app.feature.fentetix.common.summary.FenteTixFreeRentalSummaryFragmentModal
import no.calvadex.app.feature.fentetix.common.summary.FenteTixRentalSummaryActivity
import no.calvadex.lib.data.fentetix.FenteTixRental

@Composable
public fun ActivePelbeTecTripSheet(viewModel: ActivePelbeTecTripViewModel) {
    // Collection pauses while the lifecycle is below STARTED, so state updates stop while the
    // screen is in the background.
    val viewState = viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Captured here so the rental summary handler can wait for the resumed state.
    val lifecycle = LocalLifecycleOwner.current

    LaunchSharedFlowEffect(viewModel.viewEffects) { action ->
        when (action) {
            is ActivePelbeTecTripAction.DialPelbeTecSupport -> {
                context.dial(action.phoneNumber)
            }

            is ActivePelbeTecTripAction.ShowSupportChat -> {
                Intent(
                    context,
                    PelbeTecSupportChatActivity::class.java,
                ).apply {
                    // bundleOf builds a Bundle with the id under "rentalId", and putExtras copies
                    // it into the intent.
                    bundleOf("rentalId" to action.rentalId).let(::putExtras)
                }.also { context.startActivity(it, null) }
            }

            is ActivePelbeTecTripAction.ShowRentalSummary -> {
                // Open the summary only once the screen is resumed
                lifecycle.withResumed {
                    // withResumed runs the block right away if the owner is already resumed, and
                    // otherwise suspends the effect until it is.
                    showSummaryOrCostDialog(action.rental, context)
                }
            }
        }
    }

    ActivePelbeTecTripContent(
        modifier =
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.sheet_horizontal_padding),
            ),
        viewState = viewState.unwrapState(),
    )
}

private fun State<ActivePelbeTecTripViewState>.unwrapState(): ActivePelbeTecTripViewState =
    this.value

private fun showSummaryOrCostDialog(
    rentalSummary: FenteTixRental,
    context: Context,
) {
    // A null cost counts as 0.0. For example, null or 0.0 or -5.0 leads to the free dialog, while
    // 49.0 leads to the activity.
    if ((rentalSummary.cost?.grossAmount ?: 0.0) <= 0.0) {
        val freeRentalFragment = FenteTixFreeRentalSummaryFragmentModal.newInstance(rentalSummary.id)
        // The early return keeps the summary activity from also starting for free rentals.
        freeRentalFragment.showAsDialog(context.getSupportFragmentManager())
        return
    }

    // The whole rental travels as the "rental" extra. This overload compiles only because
    // FenteTixRental is Parcelable or Serializable.
    val intent =
        Intent(
            context,
            FenteTixRentalSummaryActivity::class.java,
        ).putExtra("rental", rentalSummary)

    // Started with no options bundle, unlike the chat intent, which passes null explicitly.
    context.startActivity(intent)
}
