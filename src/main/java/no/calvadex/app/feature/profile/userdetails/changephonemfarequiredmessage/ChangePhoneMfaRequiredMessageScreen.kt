/*
 * Hosts the content under a top app bar, feeds it the view model's UI state, and turns one-off
 * view model events into navigation callbacks.
 */
package no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun ChangePhoneMfaRequiredMessageScreen(
    viewModel: ChangePhoneMfaRequiredMessageViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    onCreatePassword: (email: String, phoneNumber: String) -> Unit,
) {
    // Recomposes the content whenever the view model publishes a new state.
    val uiState by viewModel.getUiState().collectAsState()

    LaunchSharedFlowEffect(viewModel.getEffects()) { event ->
        when (event) {
            is ChangePhoneMfaRequiredMessageEvent.OpenCreatePassword -> {
                // The arguments follow the callback's email-then-phone order, not the event's
                // declaration order.
                onCreatePassword(event.email, event.phoneNumber)
            }
        }
    }

    // The title reuses the primary button's string.
    ColumnWithTopAppBar(
        title = stringResource(id = R.string.sd_change_phone_message_primary_button),
        onNavigateUp = onNavigateBack,
    ) {
        ChangePhoneMfaRequiredMessageContent(uiState)
    }
}
