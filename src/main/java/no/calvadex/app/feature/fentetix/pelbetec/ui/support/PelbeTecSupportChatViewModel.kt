/*
 * Loads the support chat URL for one rental as soon as the view model is created and publishes the
 * result as a state flow. The screen starts in a loading state. The data source call then either
 * stores the URL or sets the error flag, and both paths clear loading. The state also carries an
 * error callback that leads into the same error handling. A separate shared flow is exposed for
 * one-off chat events.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.support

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
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.common.Outcome
import org.koin.android.annotation.KoinViewModel

/**
 * View model for city bike support chat.
 */
@KoinViewModel
public class PelbeTecSupportChatViewModel(
    private val rentalId: String,
    private val pelbeTecDataSource: PelbetecDataSource
) : ViewModel() {

    /**
     * The onChatError callback lets the UI report a chat failure, and it ends in the same state as
     * a failed URL fetch.
     */
    private val viewState: MutableStateFlow<PelbeTecSupportChatViewState> =
        MutableStateFlow(
            PelbeTecSupportChatViewState(
                isLoading = true,
                onChatError = { showChatError() }
            )
        )
    private val chatEvents = MutableSharedFlow<PelbeTecSupportChatEvent>()

    init {
        // This runs once per view model instance, so a recreated screen that keeps the same view
        // model does not fetch again.
        fetchSupportURL()
    }

    private fun fetchSupportURL() {
        viewModelScope.launch {
            when (val chatUrlResult = pelbeTecDataSource.getPelbeTecSupportChatURL(rentalId)) {
                is Outcome.Success -> setChatUrl(chatUrlResult.data)
                is Outcome.Error -> showChatError()
            }
        }
    }

    private fun showChatError() {
        // The update call replaces the state through copy and keeps any URL already set, so only
        // the loading and error fields change.
        viewState.update {
            it.copy(
                isLoading = false,
                showChatError = true
            )
        }
    }

    private fun setChatUrl(url: String) {
        viewState.update {
            it.copy(
                isLoading = false,
                pelbeTecSupportChatURL = url
            )
        }
    }

    public fun getChatEvents(): SharedFlow<PelbeTecSupportChatEvent> {
        return chatEvents.asSharedFlow()
    }

    public fun getViewState(): StateFlow<PelbeTecSupportChatViewState> {
        return viewState.asStateFlow()
    }
}
