/*
 * Turns the situations carried by the navigation route into view state and offers validity text
 * and analytics helpers. The route holds them as a JSON string, which is decoded once at
 * construction; init then puts the list into the state flow, so collectors see it from the first
 * value.
 */
package app.feature.situation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWeekdayAndDate
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.util.deviceinfo.DeviceInfo

internal class SituationsViewModel(
    val savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val analyticsClient: AnalyticsClient,
    val deviceInfoProvider: DeviceInfo,
) : ViewModel() {

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so decoding happens
     * first. Malformed JSON makes construction throw.
     */
    val situations = Json.decodeFromString(
        ListSerializer(Situation.serializer()),
        savedStateHandle.toRoute<RootRoute.Situations>().situations,
    )

    private var _state = MutableStateFlow(
        SituationsViewState(
            situations = emptyList(),
        ),
    )

    /**
     * This block has to stay below _state, because it writes to _state and would run before _state
     * was assigned.
     */
    init {
        updateSituations(situations)
    }

    val state: StateFlow<SituationsViewState> get() = _state

    private fun updateSituations(situations: List<Situation>) {
        _state.update { it.copy(situations = situations) }
    }

    /**
     * A null time gives the unknown-validity string. Otherwise the result is the valid-to label,
     * then the weekday and date, the short time and the year, joined by single spaces.
     */
    fun formatTimestamp(time: LocalDateTime?): String {
        if (time == null) return resourceProvider.getString(R.string.situation_valid_to_unknown)
        val dateStr = time.formatWeekdayAndDate()
        val timeStr = time.formatShortTime(deviceInfoProvider.isSupported())
        val yearStr = time.year.toString()
        return "${resourceProvider.getString(R.string.situation_valid_to)} $dateStr $timeStr $yearStr"
    }

    /**
     * The source is always HOME_SCREEN, whichever situation is passed in.
     */
    fun trackSituationClick(situation: Situation) {
        trackClick(
            analyticsClient = analyticsClient,
            source = SituationAnalyticsSource.HOME_SCREEN,
            situation = situation,
        )
    }
}
