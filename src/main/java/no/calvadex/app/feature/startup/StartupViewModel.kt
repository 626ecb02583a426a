/*
 * Runs app startup behind the startup screen and tells the UI where to go next. Creating the view
 * model starts two jobs. One runs in the view model scope: it syncs the user when
 * hasCompletedOnboarding is false, schedules a device update, ties the sync flag and analytics
 * debug flag to login state, migrates the Cyrazo preference once, and runs the recommender action.
 * The other runs in the application scope and generates the device key, then refreshes strings. UI
 * actions arrive through onEvent, and NavigateHome goes out on events once the ready flag is set.
 */
package no.calvadex.app.feature.startup

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutines.actions.SuspendAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.UserSyncHelper
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.device.DeviceKey
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.localcache.SyncStatus
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.stringres.StringResourceRepository
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.Named
import timber.log.Timber

@KoinViewModel
class StartupViewModel(
    private val deviceKey: DeviceKey,
    private val favouritesDataSource: FavouritePlaceRepository,
    private val profileIndependentStorage: SyncStatus,
    private val recommenderDataSource: SuspendAction,
    private val startupUseCase: UserSyncHelper,
    private val userContext: LoginStateProvider,
    private val userPreferences: UserPrefs,
    private val userProperties: AnalyticsConfig,
    private val cyrazoDataSource: CyrazoDataSource,
    private val userDataSource: UserRepository,
    @Named("APPLICATION_COROUTINE_SCOPE")
    private val applicationScope: CoroutineScope,
    private val stringsCache: BffStringRepository,
    private val stringDataSource: StringResourceRepository,
) : ViewModel() {
    /**
     * Only markUserReady sets this; emitPendingEffect and initUser read it to decide on navigation
     * and state.
     */
    private var isReady = false

    private var state: StartupState = StartupState.StartupStateInitial
    /**
     * With no replay, an event emitted while nothing collects events is not kept for later
     * collectors.
     */
    private val mutableEvents = MutableSharedFlow<StartupEvent>()
    val events: SharedFlow<StartupEvent> get() = mutableEvents
    /**
     * Read once at construction, so a login during this screen does not change the startup path.
     */
    private val hasCompletedOnboarding = startupUseCase.isLoggedIn()
    val loading = mutableStateOf(false)
    val items: List<PageContent> = emptyList()

    init {
        doStartupActions()
    }

    fun resolveStartupScreen(): StartupStep {
        // Onboarding is checked first, so the version check below only runs for users past
        // onboarding.
        if (!hasCompletedOnboarding) {
            return StartupStep.Onboarding
        }
        if (shouldShowWhatsNew()) {
            return StartupStep.WhatsNew
        }
        return StartupStep.Silent
    }

    // Navigates on once the user is marked ready and the state is not yet ready.
    private fun emitPendingEffect() {
        // If initUser never runs, state stays Initial, so each ContinueStartup sends NavigateHome
        // again.
        if (state != StartupState.StartupStateReady && isReady) {
            sendViewEffect(StartupEvent.NavigateHome)
        }
    }

    /*
     * Shows what's new only when the version was updated and there is content to show.
     */
    private fun shouldShowWhatsNew(): Boolean {
        val updated = startupUseCase.updateVersionIfNewer()

        // With items empty this returns false, but updateVersionIfNewer has already been called.
        return updated && items.isNotEmpty()
    }

    private suspend fun initUser() {
        startupUseCase.syncUserProperties()
        userDataSource.refreshSession()

        // Once state is Ready, emitPendingEffect sends nothing more, so later ContinueStartup
        // actions do not navigate.
        state = if (isReady) StartupState.StartupStateReady else StartupState.StartupStateInitial
        emitPendingEffect()
    }

    /*
     * Migrates the Cyrazo preference to RoomDB if it is still set.
     */
    private suspend fun migrateCyrazoPreferenceToRoomDBIfNeeded() {
        if (userPreferences.isCyrazoPreferred) {
            withContext(IO) {
                // Every enabled flow is stored before the flag is cleared, so a throw from
                // setEnabled leaves the flag set and the migration runs again next start.
                PaymentFlow
                    .entries
                    .filter { it.enabled }
                    .forEach { cyrazoDataSource.setEnabled(it) }
                userPreferences.clearCyrazoPreferred()
            }
        }
    }

    private fun markUserReady() {
        isReady = true

        emitPendingEffect()
    }

    private fun setLoadingDone() {
        loading.value = true
    }

    private fun sendViewEffect(viewModelEvent: StartupEvent) {
        // Emission runs in viewModelScope, so it is cancelled once the view model is cleared.
        viewModelScope.launch {
            mutableEvents.emit(viewModelEvent)
        }
    }

    private suspend fun updateStrings() {
        val timeStamp = stringsCache.getVersion()

        // A null response and a failed Result both reach the log branch and leave the cached
        // strings unchanged.
        val stringsBff = stringDataSource.getStringResource(timeStamp)?.getOrNull()

        if (stringsBff == null) {
            Timber.d("Not able to download strings from the BFF")
        } else {
            stringsCache.updateStrings(stringsBff)
        }
    }

    private suspend fun deleteSmartSuggestionsFile() {
        withContext(IO) {
            recommenderDataSource.execute()
        }
    }

    private fun doStartupActions() {
        viewModelScope.launch {
            // These steps run in order in one coroutine, so a throw in any step skips the ones
            // after it.
            if (!hasCompletedOnboarding) {
                initUser()
            }
            startupUseCase.scheduleDeviceUpdate()

            if (userContext.isAuthenticated()) {
                profileIndependentStorage.setSyncing(true)
            }

            // Debug is set to false whenever the user is not authenticated.
            userProperties.setDebugEnabled(userContext.isAuthenticated())

            migrateCyrazoPreferenceToRoomDBIfNeeded()
            deleteSmartSuggestionsFile()
        }

        // This job is not tied to the view model, so it keeps running after the screen closes; the
        // key is generated before strings are fetched.
        applicationScope.launch(IO) {
            deviceKey.generateKey()
            updateStrings()
        }
    }

    fun onEvent(viewModelEvent: StartupAction) {
        when (viewModelEvent) {
            StartupAction.ContinueStartup -> markUserReady()
            StartupAction.StartOnboarding -> setLoadingDone()
        }
    }
}
