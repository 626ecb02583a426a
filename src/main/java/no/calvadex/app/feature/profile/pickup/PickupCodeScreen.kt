/*
 * Renders the pickup-code form under a top app bar, driven by a view model that Koin builds with
 * the ticket id. Edits and presses go to the view model, its state flows back into the form, and
 * one-shot effects either close the screen or open the Play Store.
 */
package no.calvadex.app.feature.profile.pickup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getPlayStoreIntent
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PickupCodeScreen(
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit,
    ticketId: String?,
    viewModel: PickupViewModel = koinViewModel(
        parameters = {
            parametersOf(ticketId)
        },
    ),
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current

    LaunchSharedFlowEffect(viewModel.viewEffects) {
        when (it) {
            is PickupIntent.TicketPickedUp -> {
                // The ticket id carried by the effect is not used here; the screen simply leaves.
                onNavigateBack()
            }

            PickupIntent.ShowUpdateAppIntent -> {
                context.startActivity(context.getPlayStoreIntent())
            }
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.pickup_code_title),
        onNavigateUp = onNavigateBack,
    ) {
        PickupCodeContent(
            onCodeChanged = {
                viewModel.updateCode(it)
            },
            onPickupPressed = {
                viewModel.pickupTicket()
            },
            onProgressButtonAnimationEnd = {
                viewModel.clearError()
            },
            code = state.code,
            progressButtonState = state.progress,
            errorMessage = state.error,
            errorActionClick = state.errorMessageOnClick,
            modifier = modifier,
        )
    }
}
