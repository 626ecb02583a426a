/*
 * Shows a Compose screen for claiming a ticket pickup, built from a PickupDetailsState passed as a
 * Parcelable intent extra under TICKET_PICKUP_STATE_KEY. That state is handed to a Koin-resolved
 * PickupClaimContentViewModel as its creation parameter. The screen then renders the view model's
 * uiState and reacts to its one-shot effects by opening the Play Store, closing, or moving to
 * authentication. Closing is ignored while the progress button is loading.
 */
package no.calvadex.app.feature.ticket.pickup.claim

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.calvadex.app.BaseActivity
import no.calvadex.app.common.extensions.getPlayStoreIntent
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationActivity
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PickupClaimActivity : BaseActivity() {

    /**
     * Read lazily, so the intent is only parsed when PickupClaimContent first composes; a missing
     * or mistyped extra fails there rather than at construction.
     */
    private val viewModel: PickupDetailsState by lazy { getPickupDetailsFromIntent() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PickupClaimScreen()
        }
    }

    @Composable
    private fun PickupClaimScreen() {
        TetTheme {
            PickupClaimContent()
        }
    }

    @Composable
    private fun PickupClaimContent() {
        val contentViewModel by viewModel<PickupClaimContentViewModel> {
            parametersOf(viewModel)
        }
        val viewState by contentViewModel.uiState.collectAsState()

        LaunchSharedFlowEffect(contentViewModel.effects) { effect ->
            when (effect) {
                is PickupClaimEffect.UpgradeClientError ->
                    startActivity(this@PickupClaimActivity.getPlayStoreIntent())
                is PickupClaimEffect.Dismiss -> {
                    // Keep the screen open while the button is loading
                    if (viewState.progressButtonState != LoadingState.Loading) {
                        finish()
                    }
                }
                PickupClaimEffect.ShowLoginFlow -> {
                    // Finishing first removes this screen from the back stack, so leaving
                    // authentication does not return here.
                    finish()
                    startActivity(Intent(this@PickupClaimActivity, AuthenticationActivity::class.java))
                }
            }
        }

        PickupClaimDetailsContent(
            state = viewState,
            onDismiss = {
                if (viewState.progressButtonState != LoadingState.Loading) {
                    finish()
                }
            },
        )
    }

    private fun getPickupDetailsFromIntent(): PickupDetailsState {
        // Throws IllegalArgumentException when the extra is absent, and the cast throws
        // ClassCastException when another Parcelable type is stored under the key.
        return requireNotNull(
            value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable(
                    TICKET_PICKUP_STATE_KEY,
                    Parcelable::class.java,
                )
            } else {
                @Suppress("DEPRECATION") intent.extras?.getParcelable<Parcelable>(TICKET_PICKUP_STATE_KEY)
            },
        ) as PickupDetailsState
    }

    companion object {
        const val TICKET_PICKUP_STATE_KEY = "TICKET_PICKUP_STATE"
    }
}
