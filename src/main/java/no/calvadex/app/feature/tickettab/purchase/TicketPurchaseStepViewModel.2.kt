package no.calvadex.app.feature.tickettab.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class TicketPurchaseStepViewModel : ViewModel() {
    /**
     * With no replay, an OnNext emitted while nothing collects events is lost and is not delivered
     * later.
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
