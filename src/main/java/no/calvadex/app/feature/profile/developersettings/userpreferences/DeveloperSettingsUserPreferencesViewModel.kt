/*
 * Developer settings that reset stored purchase-feedback flags, notification-permission counters
 * and other user preferences, clear the token store, and delete the account. Most actions are
 * direct synchronous calls on the injected stores. Deletion runs in viewModelScope and reports its
 * start and its outcome as snack events, which a screen reads through getEvents.
 */
package no.calvadex.app.feature.profile.developersettings.userpreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.localcache.SyncStatus
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs

class DeveloperSettingsUserPreferencesViewModel(
    private val userPreferences: UserPrefs,
    private val profileIndependentStorage: SyncStatus,
    private val userDataSource: UserRepository,
    private val tokenStorage: TokenStore,
    private val ticketDataSource: TicketRepository2
) : ViewModel() {
    /**
     * Built with default arguments, so it has no replay and no buffer: events emitted while
     * nothing is collecting are dropped, and a late subscriber never sees earlier snacks.
     */
    private val eventFlow = MutableSharedFlow<UserPreferencesEvent>()
    /**
     * Returns the feedback prompt state to that of a user who has neither given nor dismissed
     * feedback and has made zero purchases in the new ticket flow.
     */
    fun resetUserPreferences() {
        userPreferences.setHaveUserGivenTicketPurchaseFeedback(false)
        userPreferences.setHaveUserDismissedTicketPurchaseFeedback(false)
        userPreferences.setNumberOfPurchaseInNewTicketPurchaseFlow(0)
    }

    fun clearToken() {
        tokenStorage.clear()
    }
    /**
     * Resets only the notification-permission ask time and ask count; the token and other
     * preferences are left as they are.
     */
    fun clearSession() {
       userPreferences.resetNotificationPermissionAskedTime()
       userPreferences.resetNotificationPermissionAskedCount()
    }
    fun clearPreferences() {
        userPreferences.clearUserData()
    }

    /**
     * The "Started delete" snack is emitted before the deletion call is awaited, so feedback
     * appears at once; a null error message falls back to "Error".
     */
    fun deleteUser(){
        viewModelScope.launch {
            eventFlow.emit(UserPreferencesEvent.ShowSnack("Started delete"))
           when (val deleteResult = userDataSource.deleteAccount()!!){
                is Outcome.Success -> {
                    eventFlow.emit(
                        UserPreferencesEvent.ShowSnack(
                            "Success, wait some minutes based on env"
                        )
                    )
                }
               is Outcome.Error -> {
                   eventFlow.emit(UserPreferencesEvent.ShowSnack(deleteResult.errorMessage ?: "Error"))
               }
            }
        }

    }

    /**
     * Exposes the events read-only, so collectors cannot emit into the flow.
     */
    fun getEvents(): SharedFlow<UserPreferencesEvent> = eventFlow.asSharedFlow()

    /**
     * Writes the PIN-enabled preference as false.
     */
    fun disableSubscriptionSetting(){
        userPreferences.setPinEnabled(false)
    }
    /**
     * Writes the location-tracking preference as false.
     */
    fun enableSubscriptionSetting(){
        userPreferences.setLocationTracking(false)
    }
    fun stopSubscription(){
        viewModelScope.launch {
            ticketDataSource.getTicketOrder("")
        }
    }

}
