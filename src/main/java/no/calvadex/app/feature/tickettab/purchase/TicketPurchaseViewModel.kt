/*
 * Coordinates the ticket purchase flow between the screen and TicketPurchaseUseCase. Next routes
 * come from the use case's resolveNextRoute and go out as TicketPurchaseEffect values on a flow
 * the screen reads through getEffectFlow; errors and zone messages go out the same way with fixed
 * routes. Other calls forward to the use case, bump a purchase counter in UserPrefs, or log a
 * cancellation.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.calvadex.app.feature.ticket.ReviewPromptEvent
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.user.prefs.UserPrefs
import productfilter.TicketPurchaseRoute

internal open class TicketPurchaseViewModel(
    private val ticketPurchaseUseCase: TicketPurchaseUseCase,
    private val userPreferences: UserPrefs,
    private val analyticsClient: AnalyticsClient
) : ViewModel() {
    /**
     * No replay or buffer, so an effect emitted while the screen is not collecting is dropped.
     */
    private val effects = MutableSharedFlow<TicketPurchaseEffect>()

    private fun initPurchaseConfiguration() {
        viewModelScope.launch { ticketPurchaseUseCase.initPurchaseConfiguration() }
    }

    fun resetPurchase() {
        ticketPurchaseUseCase.reset()
    }

    fun getPurchaseInfo() = ticketPurchaseUseCase.filterHistory.toString()

    /**
     * Starts the configuration load, sets the editing flag, then returns the first route directly
     * rather than through effects.
     */
    fun configureStep(editing: Boolean): TicketPurchaseRoute {
        initPurchaseConfiguration()
        ticketPurchaseUseCase.editing = editing
        return ticketPurchaseUseCase.resolveNextRoute()
    }

    open fun getEffectFlow(): SharedFlow<TicketPurchaseEffect> = effects.asSharedFlow()

    fun onNext() {
        // The route is resolved before the launch, so it reflects the use case state at the moment
        // of the call.
        val route = ticketPurchaseUseCase.resolveNextRoute()
        viewModelScope.launch {
            effects.emit(TicketPurchaseEffect.Navigate(route))
        }
    }

    fun onCancelled(cancelledFrom: ReviewPromptEvent) {
        // Cancellations reported from the error screen are not logged.
        if (cancelledFrom != ReviewPromptEvent.SomethingWentWrong) {
            analyticsClient.logCanceledPurchaseFlow(cancelledFrom = cancelledFrom)
        }
    }

    fun onError() {
        viewModelScope.launch {
            effects.emit(
                TicketPurchaseEffect.Navigate(TicketPurchaseRoute.SomethingWentWrong)
            )
        }
    }

    fun incrementPurchaseCount() {
        userPreferences.numberOfPurchaseInNewTicketPurchaseFlow = userPreferences.numberOfPurchaseInNewTicketPurchaseFlow + 1
    }

    fun onZoneMessage(message: String) {
        viewModelScope.launch {
            effects.emit(
                TicketPurchaseEffect.Navigate(TicketPurchaseRoute.ZoneMessage(message))
            )
        }
    }

    fun onStepShown() {
        ticketPurchaseUseCase.popFilterStep()
    }

    fun onStepHidden() {
        ticketPurchaseUseCase.clearFilters()
    }
}
