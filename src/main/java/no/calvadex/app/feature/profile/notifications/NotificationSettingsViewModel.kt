/*
 * Drives the notification settings screen by loading notification categories, filtering them by a
 * feature flag and by the screen's NotificationCategory, and publishing them through uiState.
 * One-off actions such as opening settings or showing an error go out through effects. Loading
 * starts in init, which either fetches the categories or shows the no-internet message. A toggle
 * sets loading, logs analytics and calls the data source. On success it refetches so the list
 * reflects the new state, and on failure it clears loading and emits ShowError. The confirm dialog
 * from showConfirmDialog leads to OpenSettings in both its enable and disable forms.
 */
package no.calvadex.app.feature.profile.notifications

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.android.annotation.KoinViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.feature.notification.logNotificationToggled
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.isSuccess
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.notifications.NotificationsSource
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.dialogs.DialogContent

@KoinViewModel
class NotificationSettingsViewModel(
    private var notificationChannelsEnabled: Boolean,
    deviceInfoProvider: DeviceInfo,
    private val notificationSettingsSource: NotificationOrigin,
    private val notificationCategoryFeature: NotificationCategory,
    private val notificationsDataSource: NotificationsSource,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val notificationsUseCase: NotificationRepository,
    private val pelbeTecFeatureFlagUseCase: PelbeTecFeatureFlagUseCase,
) : ViewModel() {
    /**
     * Starts in the loading state. The disabled text and button label are picked once at
     * construction: the API 33 (TIRAMISU) strings on Android 13 and later, the older strings below
     * that.
     */
    private val mutableUiState = MutableStateFlow(
        NotificationViewState(
            isLoading = true,
            notificationDisabledText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resourceProvider.getString(
                    AppResources.StringIds.notificationsDisabledText33,
                )
            } else {
                resourceProvider.getString(AppResources.StringIds.notificationsDisabledText)
            },
            notificationDisabledButtonText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resourceProvider.getString(AppResources.StringIds.enableNotifications33)
            } else {
                resourceProvider.getString(AppResources.StringIds.enableNotifications)
            },
        ),
    )

    val uiState: StateFlow<NotificationViewState> = mutableUiState

    /**
     * Has no replay or buffer, so an effect emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val mutableEffects = MutableSharedFlow<NotificationEffect>()
    val effects: SharedFlow<NotificationEffect> = mutableEffects

    init {
        // When this check returns false, no fetch is started and the no-internet message replaces
        // the loading state.
        if (deviceInfoProvider.isAvailable()) {
            fetchCategories(notificationChannelsEnabled)
        } else {
            showLoadError()
        }
    }

    /**
     * Also the fallback in fetchCategories when the categories can't be read. It sets isLoading to
     * false together with the message.
     */
    private fun showLoadError() {
        mutableUiState.update {
            it.copy(
                isLoading = false,
                noInternetMessage = resourceProvider.getString(
                    AppResources.StringIds.noInternetText,
                ),
            )
        }
    }

    /**
     * Marks the screen as loading before asking the UI to open settings. isLoading stays true
     * until a later fetchCategories, showLoadError or setLoading(false) call clears it.
     */
    private fun onOpenSettingsConfirmed() {
        dismissDialog()
        setLoading(isLoading = true)
        sendViewEffect(NotificationEffect.OpenSettings)
    }

    private fun dismissDialog() {
        mutableUiState.update {
            it.copy(dialogState = null)
        }
    }

    private fun trackSettingChange(enabled: Boolean, topic: String) {
        analyticsClient.logNotificationToggled(topic, notificationSettingsSource.name, enabled)
    }

    /**
     * Emits on viewModelScope, so the caller returns at once and the effect is sent
     * asynchronously.
     */
    fun sendViewEffect(effect: NotificationEffect) {
        viewModelScope.launch {
            mutableEffects.emit(effect)
        }
    }

    fun setLoading(isLoading: Boolean) {
        mutableUiState.update { state ->
            state.copy(isLoading = isLoading)
        }
    }

    /**
     * enable chooses between enable and disable wording for the title, text and confirm label.
     * Both variants confirm through onOpenSettingsConfirmed, while every dismiss callback only
     * clears dialogState.
     */
    fun showConfirmDialog(enable: Boolean) {
        val dialogTitle = if (enable) {
            resourceProvider.getString(AppResources.StringIds.enableNotifications33)
        } else {
            resourceProvider.getString(AppResources.StringIds.disableNotificationsTitle)
        }
        val dialogText = if (enable) {
            resourceProvider.getString(AppResources.StringIds.notificationsDisabledText33)
        } else {
            resourceProvider.getString(AppResources.StringIds.disableNotificationsText)
        }

        val confirmButtonText = if (enable) {
            resourceProvider.getString(AppResources.StringIds.confirmEnableText)
        } else {
            resourceProvider.getString(AppResources.StringIds.confirmDisableText)
        }

        mutableUiState.update { state ->
            state.copy(
                dialogState = DialogContent.Action(
                    image = AppResources.Dimens.dialogIcon,
                    title = dialogTitle,
                    text = dialogText,
                    confirmButtonText = confirmButtonText,
                    onClickConfirmButton = { onOpenSettingsConfirmed() },
                    dismissButtonText = resourceProvider.getString(AppResources.StringIds.dialogCancelText),
                    onClickDismiss = { dismissDialog() },
                    onDismissRequest = { dismissDialog() },
                    showButtonsHorizontally = true,
                ),
            )
        }
    }

    /**
     * Stores the flag first so later refreshes reuse it. The new list and isLoading = false are
     * then written in a single state update.
     */
    fun fetchCategories(notificationChannelsEnabled: Boolean) {
        this.notificationChannelsEnabled = notificationChannelsEnabled
        viewModelScope.launch {
            // If getCategories fails, the load error is shown and isLoading is cleared.
            notificationsDataSource.getCategories()?.getOrNull()?.let { allCategories ->
                // City bike categories are only shown while the city bike feature is enabled
                val categories = allCategories
                    .filter {
                        pelbeTecFeatureFlagUseCase.isEnabled(
                            Vendor.OsloBysykkel,
                            RentalProductType.Bicycle,
                        ) || it.key != "mobility"
                    }
                // Notification channels exist from Android 8.0 (API 26). The saved list has passed
                // only the feature-flag filter, so it keeps categories this screen doesn't list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannelsEnabled) {
                    notificationsUseCase.saveCategories(categories)
                }

                // This second filter keeps only the keys this screen lists. For example, PelbeTec
                // keeps only "mobility", but that key is already removed when the city bike flag
                // is off, which leaves an empty list.
                val permittedCategories = when (notificationCategoryFeature) {
                    // Example: with All and no ticket plan support, fetched keys other,
                    // ticket_plan and mobility (flag on) leave other and mobility on screen.
                    NotificationCategory.All -> {
                        if (notificationsUseCase.supportsTicketPlans()) {
                            setOf("other", "ticket_plan", "ticket_expiration", "mobility", "hent")
                        } else {
                            setOf("other", "ticket_expiration", "mobility", "hent")
                        }
                    }
                    NotificationCategory.PaymentCards -> {
                        setOf("other")
                    }
                    NotificationCategory.Subscription -> {
                        setOf("ticket_plan")
                    }
                    NotificationCategory.TicketExpiration -> {
                        setOf("ticket_expiration")
                    }
                    NotificationCategory.PelbeTec -> {
                        setOf("mobility")
                    }
                    NotificationCategory.Hent -> {
                        setOf("hent")
                    }
                }

                mutableUiState.update { state ->
                    state.copy(
                        categoriesList = categories.filter {
                            // Keys outside the permitted set are dropped without notice. If
                            // nothing matches, the list is empty and loading still ends.
                            permittedCategories.contains(it.key)
                        },
                        isLoading = false,
                    )
                }
            } ?: showLoadError()
        }
    }

    /**
     * topicId goes to the data source, while topicKey is only logged. The toggle is logged before
     * the request, so it is recorded even when the request fails.
     */
    fun onNotificationSettingChanged(topicId: String, topicKey: String, subscribe: Boolean) {
        viewModelScope.launch {
            setLoading(isLoading = true)
            trackSettingChange(subscribe, topicKey)
            val result = when (subscribe) {
                true -> notificationsDataSource.subscribeToCategory(topicId)
                false -> notificationsDataSource.unsubscribeFromCategory(topicId)
            }

            // A null result counts as a failure, the same as an unsuccessful one.
            if (result?.isSuccess != true) {
                setLoading(isLoading = false)
                sendViewEffect(NotificationEffect.ShowError(resourceProvider.getString(AppResources.StringIds.notificationSettingErrorText)))
            } else {
                // Loading stays on here. The refetch clears it when the new list arrives, or when
                // it falls back to showLoadError.
                fetchCategories(notificationChannelsEnabled)
            }
        }
    }
}
