/*
 * Composable entry point for a card's details that gets a view model keyed by the card id and
 * renders content from its state flow. User events from the content are passed to the view model's
 * onEvent. One-shot effects hide the keyboard, pop the back stack or show a toast. Whenever the
 * state holds dialog content, a dialog is drawn over the content.
 */
package no.calvadex.app.feature.profile.carddetails

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import no.calvadex.app.common.extensions.hideKeyboard
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.dialogs.TetDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun CardDetailsScreen(
    navHostController: NavHostController,
    cardId: String,
) {
    // Koin passes cardId as the view model's construction parameter.
    val viewModel = koinViewModel<CardDetailsViewModel> { parametersOf(cardId) }

    val viewEffects = viewModel.viewEffects

    val context = LocalContext.current
    val view = LocalView.current

    // Collection pauses while the lifecycle is below started.
    val state by viewModel.state.collectAsStateWithLifecycle()

    LaunchSharedFlowEffect(viewEffects) {
        when (it) {
            CardDetailsEffect.Dismissed -> view.hideKeyboard()
            CardDetailsEffect.NavigateBack -> navHostController.popBackStack()
            is CardDetailsEffect.Error -> Toast.makeText(context, it.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    CardDetailsContent(
        navHostController = navHostController,
        state = state,
        onEvent = viewModel::onEvent,
    )

    // Setting dialogState to null removes the dialog.
    state.dialogState?.let { dialog ->
        TetDialog(dialog)
    }
}
