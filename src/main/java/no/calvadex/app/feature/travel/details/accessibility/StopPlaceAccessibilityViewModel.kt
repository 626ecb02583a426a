/*
 * Builds and holds the screen state for one stop place's accessibility details. On creation it
 * assembles a fixed stop section from the constructor data. If a quay id exists, it then fetches
 * option groups for the enabled preference sections from the repository. Results are mapped and
 * pushed into a single state flow, while failures only set an error message. Successful groups are
 * also saved to the local source, and the UI can re-run the same fetch through the reload callback
 * carried in the state.
 */
package no.calvadex.app.feature.travel.details.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.accessibility.AccessibilityItems
import no.calvadex.lib.data.accessibility.AccessibilityLocalSource
import no.calvadex.lib.data.accessibility.AccessibilityOptionGroup
import no.calvadex.lib.data.accessibility.AccessibilityRepository
import no.calvadex.lib.data.accessibility.AccessibilityStore
import no.calvadex.lib.data.accessibility.StopPlaceSectionItem
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import app.result.LoadResult

class StopPlaceAccessibilityViewModel(
    private val stopPlace: StopPlaceDataForAccessibilityInfo?,
    source: AccessibilitySource,
    private val accessibilityDataSource: AccessibilityRepository,
    private val deviceInfoProvider: DeviceInfo,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val accessibilityInfoCache: AccessibilityLocalSource,
    private val accessibilityPreferencesCache: AccessibilityStore,
) : ViewModel() {
    /**
     * fetchAccessibilityInfo, called from the init block below, updates this flow, so it is
     * declared above init, where Kotlin's declaration-order initialization sets it first.
     */
    private val stateFlow = MutableStateFlow(buildUiState())
    val uiState: StateFlow<StopPlaceAccessibilityViewState> = stateFlow

    init {
        fetchAccessibilityInfo()
        // Logged once per view model instance with the given source; reloads through reloadData do
        // not log again.
        analyticsClient.logDetailsViewed(source)
    }

    // Ids of the preference sections that are neither hidden nor dismissed.
    private fun getVisibleSectionIds(): List<String> =
        accessibilityPreferencesCache
            .preferencesFlow
            .value
            .filterNot { !it.isEnabled }
            .map { it.id }

    /**
     * With stop data, the stop name row is always present and the section list starts as
     * LoadResult.Empty until a fetch completes. Without stop data, the state has no section, a
     * null list, the local-failure flag set and no callbacks.
     */
    private fun buildUiState(): StopPlaceAccessibilityViewState = stopPlace?.let { stopPlaceData ->
        val sectionDataPoints =
            buildList {
                add(
                    AccessibilityItems.DataPoint(
                        title = resourceProvider.getString(AppResources.StringIds.stopName),
                        value = stopPlaceData.stopName,
                    ),
                )
                // An empty platform adds no row, so platform "3" gives a second row but "" does
                // not.
                if (stopPlaceData.platform.isNotEmpty()) {
                    add(
                        AccessibilityItems.DataPoint(
                            title = resourceProvider.formatString(AppResources.StringIds.platform, ""),
                            value = stopPlaceData.platform,
                        ),
                    )
                }
                // A null and an empty description are both skipped, so a stop with neither
                // platform nor description shows only the name row.
                stopPlaceData.description
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        add(
                            AccessibilityItems.DataPoint(
                                title = resourceProvider.getString(AppResources.StringIds.description),
                                value = it,
                            ),
                        )
                    }
            }
        StopPlaceAccessibilityViewState(
            stopPlaceData =
                StopPlaceSectionItem(
                    title = resourceProvider.getString(AppResources.StringIds.sectionTitle),
                    dataPoints = sectionDataPoints,
                ),
            sectionList = LoadResult.Empty,
            logExpandAccessibilityItem = ::trackSelection,
            reloadData = ::fetchAccessibilityInfo,
        )
    } ?: run { StopPlaceAccessibilityViewState(stopPlaceData = null, sectionList = null, showErrorMessageLocalFailure = true) }

    private fun trackSelection(selection: String) {
        analyticsClient.logDetailsClicked(selection)
    }

    private suspend fun cacheAccessibilityInfo(sections: List<AccessibilityOptionGroup>) {
        accessibilityInfoCache.saveOptions(sections)
    }

    fun fetchAccessibilityInfo() {
        // Without stop data there is no quay id and no request is made, so the state keeps the
        // local-failure flag from buildUiState.
        val quayId = stopPlace?.quayId ?: return
        viewModelScope.launch {
            // The repository call and the preference read both run on the IO dispatcher. The when
            // block below resumes on the view model scope's dispatcher before touching state.
            val optionGroups =
                withContext(Dispatchers.IO) {
                    accessibilityDataSource.fetchAccessibilityOptions(
                        quayId,
                        getVisibleSectionIds(),
                    )!!
                }

            when (optionGroups) {
                is Outcome.Error -> {
                    // Every error gets a message, picked by whether the device reports itself as
                    // available.
                    val errorMessage =
                        if (deviceInfoProvider.isAvailable()) {
                            resourceProvider.getString(AppResources.StringIds.errorMessageOnline)
                        } else {
                            resourceProvider.getString(AppResources.StringIds.errorMessageOffline)
                        }
                    // Only the message changes, so a section list loaded by an earlier fetch stays
                    // visible beneath the error.
                    stateFlow.update { currentState ->
                        currentState.copy(errorMessage = errorMessage)
                    }
                }
                is Outcome.Success -> {
                    // A success with null data yields a null list, which then replaces any earlier
                    // list in state and skips caching.
                    val sectionList =
                        optionGroups.data?.map { optionGroup ->
                            AccessibilityOptionGroup(
                                sectionTitle = optionGroup.title,
                                optionList =
                                    optionGroup.options.map { dataPoint ->
                                        AccessibilityItems.OptionItem(
                                            description = dataPoint.description,
                                            details = dataPoint.details,
                                            id = dataPoint.id,
                                            icon = dataPoint.icon,
                                        )
                                    },
                                description = optionGroup.description,
                            )
                        }
                    // A success clears any error message left by a previous failed fetch.
                    stateFlow.update { currentState ->
                        currentState.copy(
                            sectionList = sectionList?.let { LoadResult.Done(it) },
                            errorMessage = null,
                        )
                    }
                    // The cache is written after the state update, so the UI shows the data
                    // without waiting for the save to finish.
                    sectionList?.let { cacheAccessibilityInfo(it) }
                }
            }
        }
    }
}
