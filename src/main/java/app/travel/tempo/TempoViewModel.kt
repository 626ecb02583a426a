/*
 * Backs the tempo picker screen. The initial state maps the stored preferred walking speed to a
 * Tempo and builds one chip per Tempo entry. The state is exposed read-only, and selectTempo is
 * the only writer. Each selection updates the state, saves the tempo's value back to the
 * preferences and logs it to analytics, tagged with the source read from the navigation route.
 */
package app.travel.tempo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import app.option.StepMapper
import app.option.Tempo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.roundToOneDecimal
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.logWalkSpeedAdjusted
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.tetchip.ChipItem

class TempoViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val userPreferences: UserPrefs,
    private val userProperties: AnalyticsConfig,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * This initializer calls createInitialState, which reads the preferences and resources through
     * constructor properties, so it must only use members that are already initialized by this
     * point.
     */
    private val mutableState = MutableStateFlow(createInitialState())

    /**
     * The source comes from the typed ProfileRoute.Tempo arguments in the saved state. It is used
     * only to tag the analytics event in selectTempo.
     */
    private val accessibilitySource: AccessibilitySource =
        savedStateHandle.toRoute<ProfileRoute.Tempo>().source

    /**
     * Chips follow Tempo.entries order. The content description joins the label and the formatted
     * value, for example "text, description", so that accessibility services read both.
     */
    private fun createChipItems(): List<ChipItem<Tempo>> =
        Tempo.entries.map { tempo ->
            val text = resourceProvider.getString(tempo.description)
            val description =
                resourceProvider.formatString(
                    R.string.tempo_chip_secondary_text,
                    tempo.value,
                )
            ChipItem(
                data = tempo,
                primaryText = text,
                secondaryText = description,
                contentDescription = "$text, $description",
            )
        }

    private fun createInitialState(): TempoViewState =
        TempoViewState(
            selectedTempo = StepMapper.fromSpeed(userPreferences.preferredWalkingSpeed),
            chipItems = createChipItems(),
        )

    val state: StateFlow<TempoViewState>
        get() = mutableState

    // Stores the chosen tempo and reports it to analytics.
    fun selectTempo(tempo: Tempo) {
        mutableState.update { it.copy(selectedTempo = tempo) }
        // This reads the tempo back from the state that was just updated, so it equals the tempo
        // argument.
        val textScale = state.value.selectedTempo.value
        val roundedTextScale = textScale.roundToOneDecimal()
        // The preference keeps the unrounded value. Only the value passed to setSampleRate is
        // rounded to one decimal.
        userPreferences.preferredWalkingSpeed = textScale.toFloat()

        analyticsClient.logWalkSpeedAdjusted(state.value.selectedTempo, accessibilitySource)
        userProperties.setSampleRate(roundedTextScale)
    }
}
