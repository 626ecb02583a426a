/*
 * Gives purchase-step view models a shared one-shot event stream, and lets a composable turn those
 * events into a navigation callback. A step calls onNext, which emits OnNext on the view model's
 * scope, and LaunchedTicketPurchaseNavigationEffect collects the events flow and runs its onNext
 * lambda for each event.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect

abstract class TicketPurchaseStepViewModel : ViewModel() {
    /**
     * A default MutableSharedFlow has no replay or buffer, so an event emitted while nothing
     * collects is lost.
     */
    private val eventFlow = MutableSharedFlow<PurchaseEvent>()
    val events: SharedFlow<PurchaseEvent>
        get() = eventFlow.asSharedFlow()

    protected fun onNext() {
        viewModelScope.launch {
            eventFlow.emit(PurchaseEvent.OnNext)
        }
    }
}

@Composable
fun LaunchedTicketPurchaseNavigationEffect(
    effectFlow: SharedFlow<PurchaseEvent>,
    onNext: () -> Unit
) {
    LaunchSharedFlowEffect(effectFlow) {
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
    viewModel<CallbackViewModel> { CallbackViewModel(onDestroy) }
}
