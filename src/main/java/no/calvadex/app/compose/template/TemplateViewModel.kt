/*
 * Holds the template screen's state in a StateFlow and emits one-shot ViewEffects on a SharedFlow.
 * UI events reach it through lambdas stored in the state itself. Those lambdas call private
 * methods that rewrite the state with copy(). A title change also emits DoSomethingMagic, and the
 * dialog opens or closes by setting or clearing dialogState.
 */
package no.calvadex.app.compose.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.view.dialogs.DialogContent

class TemplateViewModel(
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {

    /**
     * Declared before the init block, so it is already set when updateTitle runs during
     * construction.
     */
    private val stateFlow = MutableStateFlow(createInitialState())

    private val effectsFlow = MutableSharedFlow<ViewEffect>()

    val effects: SharedFlow<ViewEffect> get() = effectsFlow.asSharedFlow()

    val state: StateFlow<TemplateViewState> get() = stateFlow.asStateFlow()

    init {
        // Replaces the initial title at once, so collectors first see "Magic title" rather than
        // "This is a magic title".
        updateTitle("Magic title")
    }

    private fun createInitialState(): TemplateViewState {
        return TemplateViewState(
            templateTitle = "This is a magic title",
            templateItemTitle = "This is a card the you can click",
            onButtonClick = { onButtonClicked() },
            onTemplateItemClick = { showDialog() },
            dialogState = null
        )
    }

    private fun dismissDialog() {
        stateFlow.update { it.copy(dialogState = null) }
    }

    private fun onButtonClicked() {
        updateTitle("A button has been clicked")
    }

    private fun sendViewEffect(viewEffect: ViewEffect) {
        // emit is a suspend call, so it runs in viewModelScope, and these launches are cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch { effectsFlow.emit(viewEffect) }
    }

    private fun showDialog() {
        o5.a_2.a()
        stateFlow.update {
            // Both the action button and a dismiss request clear dialogState, so either one closes
            // the dialog the same way.
            val action = DialogContent.Action(
                title = "This is a dialog title",
                description = "This is a dialog description",
                actionTitle = resourceProvider.getString(R.string.ok),
                onActionClick = { dismissDialog() },
                onDismissRequest = { dismissDialog() }
            )
            it.copy(dialogState = action)
        }
    }

    private fun updateTitle(newTitle: String) {
        // update applies the copy to the latest value atomically, so changes made to other fields
        // at the same time are kept.
        stateFlow.update { it.copy(templateTitle = newTitle) }
        sendViewEffect(ViewEffect.DoSomethingMagic)
    }
}
