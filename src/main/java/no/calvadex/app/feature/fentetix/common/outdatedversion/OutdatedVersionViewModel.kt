/*
 * Holds the outdated-version screen's state and turns its two button clicks into one-off events.
 * The initial state is built once from the constructor title and message, falling back to default
 * resource strings when either is null, and its button callbacks route back into this class. A
 * primary click marks the button as loading and emits a store-navigation action that resets the
 * button when the screen runs it. A secondary click emits CloseScreen.
 */
package no.calvadex.app.feature.fentetix.common.outdatedversion

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getPlayStoreIntent
import no.renbeto.ds.view.buttons.LoadingState

@Stable
class OutdatedVersionViewModel(
    val title: String?,
    val message: String?,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    private val mutableState = MutableStateFlow(createInitialState())
    /**
     * With no replay or buffer, emit suspends until active collectors take the event, and an event
     * emitted while nothing is collecting is dropped.
     */
    private val mutableEvents = MutableSharedFlow<OutdatedVersionEvent>()

    val state = mutableState.asStateFlow()
    val events = mutableEvents.asSharedFlow()

    private fun createInitialState(): OutdatedVersionViewState =
        OutdatedVersionViewState(
            imageRes = AppResources.drawable.outdated_version_illustration,
            title = title ?: resourceProvider.getString(AppResources.string.outdated_version_default_title),
            description = message ?: resourceProvider.getString(AppResources.string.outdated_version_default_message),
            primaryButtonText = resourceProvider.getString(AppResources.string.outdated_version_primary_button),
            secondaryButtonText = resourceProvider.getString(AppResources.string.outdated_version_secondary_button),
            onPrimaryButtonClicked = { onPrimaryButtonClicked() },
            onSecondaryButtonClicked = { onSecondaryButtonClicked() },
        )

    private fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            mutableState.update { it.copy(primaryButtonState = LoadingState.Loading) }
            mutableEvents.emit(
                OutdatedVersionEvent.NavigateToGooglePlay { context ->
                    context.startActivity(context.getPlayStoreIntent())
                    // This runs when the screen invokes navigate, after startActivity returns, so
                    // the button leaves Loading only once the screen has acted on the event.
                    mutableState.update { it.copy(primaryButtonState = LoadingState.Default) }
                },
            )
        }
    }

    private fun onSecondaryButtonClicked() {
        viewModelScope.launch { mutableEvents.emit(OutdatedVersionEvent.CloseScreen) }
    }
}
