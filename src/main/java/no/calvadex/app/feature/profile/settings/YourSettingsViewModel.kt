/*
 * Builds the state for a personal settings screen and turns row taps into navigation events. On
 * construction the view model works out whether to show language settings from the OS version and
 * manufacturer, and builds two rows whose trailing text comes from the stored walking speed and
 * transfer time. Each row's click emits a navigation event through a shared flow that the screen
 * collects. The stored preferences are read only when rows are built, so updateSettingsList must
 * be called after those preferences change for the rows to show the new values.
 */
package no.calvadex.app.feature.profile.settings

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.option.StepMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class YourSettingsViewModel(
    private val analyticsClient: AnalyticsClient,
    private val userPreferences: UserPrefs,
    private val userProperties: AnalyticsConfig,
    private val resourceProvider: ResourceProvider
) : ViewModel() {
    /**
     * There is no replay, so an event emitted while nothing collects is lost, and a collector that
     * subscribes later does not receive it.
     */
    private val mutableViewEffects = MutableSharedFlow<SettingsNavigationEvent>()
    /**
     * The preferences are read once here, while the view model is being constructed.
     */
    private val mutableViewState = MutableStateFlow(createInitialState())

    val viewEffects: SharedFlow<SettingsNavigationEvent>
        get() = mutableViewEffects

    val viewState: StateFlow<YourSettingsViewState>
        get() = mutableViewState

    /**
     * Rows are always in this order: tempo first, then transfer time. The tempo text is a string
     * resource chosen by StepMapper.fromSpeed, and the transfer text formats
     * StepMapper.fromValue(...).value into a format string.
     */
    private fun buildSettingsList(): List<ListItem.NormalItem> {
        return listOf(
            ListItem.NormalItem(
                text = resourceProvider.getString(AppResources.StringIds.resId136),
                trailing = ItemStyle.Trailing.TrailingTextWithNav(
                    text = resourceProvider.getString(
                        StepMapper.fromSpeed(userPreferences.getPreferredWalkingSpeed()).labelResId
                    )
                ),
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.tempoIcon),
                onClick = {
                    sendViewEffect(SettingsNavigationEvent.NavigateToTempoScreen)
                }
            ),
            ListItem.NormalItem(
                text = resourceProvider.getString(AppResources.StringIds.resId179),
                trailing = ItemStyle.Trailing.TrailingTextWithNav(
                    text = resourceProvider.formatString(
                        AppResources.StringIds.stringId2131822579,
                        StepMapper.fromValue(
                            userPreferences.getPreferredTransferTime()
                        ).value
                    )
                ),
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.transferTimeIcon),
                onClick = {
                    sendViewEffect(SettingsNavigationEvent.NavigateToTransferTimeScreen)
                }
            )
        )
    }

    private fun createInitialState(): YourSettingsViewState {
        return YourSettingsViewState(
            shouldShowLanguageSettings = isLanguageSettingsSupported(),
            settingsList = buildSettingsList()
        )
    }

    /**
     *  Android 13(ApiLevel33) allows per-app language change,
     *  but OnePlus and Oppo devices on Android 13 are some manufacturers that exclude this ability
     */
    private fun isLanguageSettingsSupported(): Boolean {
        // Example: SDK 33 with manufacturer "OnePlus" lowercases to "oneplus", so the first check
        // fails and 33 > 33 returns false. Any manufacturer on SDK 34 returns true, and SDK 32
        // returns false.
        return if (
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU &&
            Build.MANUFACTURER.lowercase() != "oneplus" &&
            Build.MANUFACTURER.lowercase() != "oppo"
        ) {
            true
        } else {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU
        }
    }

    fun sendViewEffect(viewEffect: SettingsNavigationEvent) {
        // emit is a suspend function, so it runs in a coroutine. That coroutine is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            mutableViewEffects.emit(viewEffect)
        }
    }

    fun updateSettingsList() {
        // copy keeps the language flag as it was and swaps in freshly built rows with current
        // preference values.
        mutableViewState.update { it.copy(settingsList = buildSettingsList()) }
    }
}
