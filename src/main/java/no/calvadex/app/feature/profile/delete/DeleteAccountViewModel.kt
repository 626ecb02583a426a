/*
 * Runs the account-deletion screen: one DeleteAccountViewState lives in a StateFlow and one-off
 * outcomes go out through a SharedFlow. The view is enabled only while the local ticket flow is
 * empty. Confirming the dialog from showDeleteDialog calls deleteAccount, which sets loading and
 * deletes on the IO dispatcher. It then either tracks analytics and refreshes the session, or
 * emits an error event.
 */
package no.calvadex.app.feature.profile.delete

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.trackUserDeleted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.getLocalTicketsFlowDefault
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.dialogs.DialogContent

@Stable
class DeleteAccountViewModel(
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val ticketDataSource: TicketRepository2,
    private val userDataSource: UserRepository,
) : ViewModel() {
    /**
     * With no replay, an event emitted while nothing collects is not kept for later collectors.
     */
    private val _events = MutableSharedFlow<DeleteAccountEvent>()
    val events: SharedFlow<DeleteAccountEvent> = _events

    /**
     * Every change goes through update with copy, so fields set by other methods are kept.
     */
    private val _state = MutableStateFlow(DeleteAccountViewState())
    val state: StateFlow<DeleteAccountViewState> = _state

    init {
        viewModelScope.launch {
            // Collected for the life of viewModelScope, so the flag follows each new ticket list:
            // a list of two tickets disables the view, and a later empty list enables it again.
            ticketDataSource.getLocalTicketsFlowDefault().collect { tickets ->
                if (tickets.isEmpty()) {
                    setViewEnabled(true)
                } else {
                    setViewEnabled(false)
                }
            }
        }
    }

    fun showDeleteDialog() {
        val text = resourceProvider.getString(AppResources.StringIds.delete_account_dialog_message)
        val title = resourceProvider.getString(AppResources.StringIds.delete_account_dialog_title)
        val confirmButtonText = resourceProvider.getString(AppResources.StringIds.delete_account_dialog_confirm)
        val dismissButtonText = resourceProvider.getString(AppResources.StringIds.dialog_dismiss)
        // deleteAccount only launches a coroutine, so on confirm hideDialog clears the dialog at
        // once while isLoading tracks the deletion.
        _state.update {
            it.copy(
                dialogState =
                    DialogContent.Alert(
                        title = title,
                        text = text,
                        onClickConfirmButton = {
                            deleteAccount()
                            hideDialog()
                        },
                        confirmButtonText = confirmButtonText,
                        dismissButtonText = dismissButtonText,
                        onClickDismiss = { hideDialog() },
                        onDismissRequest = { hideDialog() },
                    ),
            )
        }
    }

    private fun setViewEnabled(isEnabled: Boolean) {
        _state.update {
            it.copy(
                isViewEnabled = isEnabled,
            )
        }
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update {
            it.copy(isLoading = isLoading)
        }
    }

    private fun hideDialog() {
        _state.update {
            it.copy(dialogState = null)
        }
    }

    /**
     * Launching lets non-suspending callers send events, because emit may suspend until collectors
     * take the value.
     */
    private fun sendViewEffect(effect: DeleteAccountEvent) {
        viewModelScope.launch {
            _events.emit(effect)
        }
    }

    private fun deleteAccount() {
        viewModelScope.launch {
            // Set before the switch to IO, so progress shows for the whole call.
            setLoading(true)
            val userUpdateResult =
                withContext(Dispatchers.IO) {
                    // The account is deleted off the main thread. Its Outcome decides between the
                    // success and error paths.
                    userDataSource.deleteAccount()!!
                }

            when (userUpdateResult) {
                is Outcome.Success -> {
                    deleteSuccess()
                }

                is Outcome.Error -> {
                    // Loading is cleared only on this path; on success it stays true.
                    setLoading(false)

                    // A null errorMessage falls back to the generic delete_account_error string.
                    sendViewEffect(
                        DeleteAccountEvent.ShowError(
                            userUpdateResult.errorMessage
                                ?: resourceProvider.getString(AppResources.StringIds.delete_account_error),
                        ),
                    )
                }
            }
        }
    }

    private suspend fun deleteSuccess() {
        // Tracked before reset, so the deletion event is recorded before the client is reset.
        analyticsClient.trackUserDeleted()
        analyticsClient.reset()

        // AccountDeleted is sent only after this suspend call returns.
        userDataSource.refreshSession()

        sendViewEffect(DeleteAccountEvent.AccountDeleted)
    }
}
