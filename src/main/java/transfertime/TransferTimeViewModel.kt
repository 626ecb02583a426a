/*
 * Holds the transfer time step chosen on the screen. The step starts from the user's saved
 * preference and is written back on every change. At construction the initial state is built from
 * preferences and the chip list, and then the navigation route is read to learn which source
 * opened the screen. selectTransferTime updates the state, logs the change to analytics with that
 * source, and then saves the step's value.
 */
package transfertime

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavType
import androidx.navigation.toRoute
import kotlin.reflect.KType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.logTransferTimeAdjusted
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.tetchip.ChipItem
import org.koin.android.annotation.KoinViewModel
import app.option.Step
import app.option.StepMapper

@KoinViewModel
class TransferTimeViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val userPreferences: UserPrefs,
    private val userProperties: AnalyticsConfig,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    private val mutableState = MutableStateFlow(createInitialState())
    val state: StateFlow<TransferTimeViewState> get() = mutableState
    /**
     * This is set in init from the route. It is declared after mutableState, so createInitialState
     * runs before it is assigned and must not read it.
     */
    private val accessibilitySource: AccessibilitySource

    init {
        // An empty map means toRoute decodes only arguments of built-in navigation types.
        val typeMap = emptyMap<KType, NavType<*>>()
        val route = savedStateHandle.toRoute<ProfileRoute.TransferTime>(typeMap)
        accessibilitySource = route.source
    }

    /**
     * Builds one chip per Step entry, in enum order. The primary text formats each step's value,
     * while every chip gets the same content description.
     */
    private fun buildChipItems(): List<ChipItem<Step>> =
        Step.entries.map { step ->
            ChipItem(
                data = step,
                primaryText = resourceProvider.formatString(AppResources.StringIds.transferTimeChipText, step.value),
                contentDescription = resourceProvider.getString(AppResources.StringIds.transferTimeChipDescription),
            )
        }

    private fun createInitialState(): TransferTimeViewState {
        // StepMapper turns the stored raw value back into a Step.
        val transferTimeStep = StepMapper.fromValue(userPreferences.getPreferredTransferTime())
        return TransferTimeViewState(
            selectedTransferTime = transferTimeStep,
            chipItems = buildChipItems(),
        )
    }

    fun selectTransferTime(stepSelected: Step) {
        mutableState.update { state ->
            state.copy(selectedTransferTime = stepSelected)
        }

        // The value is read back from the state after the update, so the logged step and the saved
        // value match what the UI now shows.
        val transferTime = state.value.selectedTransferTime.value

        analyticsClient.logTransferTimeAdjusted(
            time = state.value.selectedTransferTime,
            source = accessibilitySource,
        )
        userPreferences.setPreferredTransferTime(transferTime)
    }
}
