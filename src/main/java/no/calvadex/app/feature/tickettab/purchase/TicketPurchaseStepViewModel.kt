package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.SharedFlow
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect

@Composable
fun LaunchedTicketPurchaseNavigationEffect(
    effectFlow: SharedFlow<PurchaseEvent>,
    onNext: () -> Unit
) {
    LaunchSharedFlowEffect(effectFlow = effectFlow) {
        when (it) {
            PurchaseEvent.OnNext -> {
                onNext()
            }
        }
    }
}

/**
 * Registers a [CallbackViewModel] holding [onDestroy] with the current view model store owner.
 *
 * @param onDestroy The callback handed to the view model.
 */
@Composable
public fun OnDestroySideEffect(onDestroy: () -> Unit) {
    // The factory runs only when the store owner has no CallbackViewModel yet, so later
    // recompositions keep the first onDestroy.
    viewModel<CallbackViewModel> { CallbackViewModel(onDestroy) }
}
