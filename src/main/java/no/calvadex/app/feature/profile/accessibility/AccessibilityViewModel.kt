/*
 * Loads the accessibility filter catalogue once per load, then merges it with the cached user
 * selections each time the cache flow emits. It publishes the merged categories, an all-selected
 * flag and any error message through one state flow. The toggle methods rebuild the full selection
 * list from the current state, save it to the cache in a coroutine and log the change. The screen
 * state itself changes only inside the running collector, so toggles show up only once the cache
 * flow emits again. On first use every entry is written to the cache as enabled, and a user
 * preference records that this was done.
 */
package no.calvadex.app.feature.profile.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.travel.details.accessibility.AccessibilityPreference
import no.calvadex.app.feature.travel.details.accessibility.logToggled
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.accessibility.AccessibilityFilterItem
import no.calvadex.lib.data.accessibility.AccessibilityRepository
import no.calvadex.lib.data.accessibility.AccessibilityStore
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import app.accessibility.model.FilterItem
import app.accessibility.model.QuayAccessibilityFilterValues

class AccessibilityViewModel(
    private val analyticsClient: AnalyticsClient,
    private val accessibilityCache: AccessibilityStore,
    private val accessibilityDataSource: AccessibilityRepository,
    private val resources: ResourceProvider,
    private val deviceInfoProvider: DeviceInfo,
    private val userPreferences: UserPrefs,
) : ViewModel() {
    /**
     * Starts with nothing selected and no categories until the first cache emission has been
     * handled.
     */
    private val stateFlow = MutableStateFlow(AccessibilityViewState(false, emptyList()))

    /**
     * Holds the current load so that a repeated call to loadAccessibilityPreferences cancels the
     * earlier collector first; otherwise two collectors would both write the state.
     */
    private var loadJob: Job? = null

    // Default for entries without a cached value: on when nothing is cached yet
    // or when any cached entry (other than "show all") is selected.
    private fun hasSelectedEntries(preferences: List<AccessibilityFilterItem>): Boolean =
        preferences.isEmpty() || preferences.any { item ->
            !item.isToggleAll && item.isEnabled
        }

    init {
        // Loading starts as soon as the view model is created, so the screen does not have to
        // trigger it.
        loadAccessibilityPreferences()
    }

    fun loadAccessibilityPreferences() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The catalogue is requested only once per load, and every later cache emission reuses
            // this same result.
            val preferenceListResult = accessibilityDataSource.getAccessibilityPreferences()!!

            accessibilityCache
                .getPreferencesFlow()
                .collect { cachedPreferences ->
                    val enabledDefaultValue = hasSelectedEntries(cachedPreferences)
                    val categories =
                        when (preferenceListResult) {
                            is Outcome.Error -> {
                                // The error text is one of two strings, chosen by
                                // deviceInfoProvider.isAvailable(); categories from an earlier
                                // successful emission stay in the state.
                                val message =
                                    if (deviceInfoProvider.isAvailable()) {
                                        resources.getString(R.string.accessibility_error)
                                    } else {
                                        resources.getString(R.string.accessibility_error_unavailable)
                                    }

                                stateFlow.update { it.copy(errorMessage = message) }

                                // Leaves only the handling of this emission, so the first-use save
                                // and the state update below are skipped while the collector keeps
                                // running.
                                return@collect
                            }

                            is Outcome.Success -> {
                                // Each assessment takes the isEnabled of the cached entry with the
                                // same id, matched by id alone and not by category, or else the
                                // default. For example, a cache of [show-all on, X off] gives a
                                // default of false, so an assessment missing from the cache shows
                                // as off.
                                preferenceListResult.data.map { preference ->
                                    QuayAccessibilityFilterValues(
                                        id = preference.id,
                                        title = preference.title,
                                        platformAssessments =
                                            preference.platformAssessments.map { dataPoint ->
                                                FilterItem(
                                                    id = dataPoint.id,
                                                    title = dataPoint.title,
                                                    description = dataPoint.description,
                                                    isShowAll = dataPoint.isShowAll,
                                                    isEnabled =
                                                        cachedPreferences
                                                            .find { it.id == dataPoint.id }
                                                            ?.isEnabled ?: enabledDefaultValue,
                                                )
                                            },
                                    )
                                }
                            }
                        }

                    // On first use every entry is stored as selected.
                    if (!userPreferences.getAccessibilityFiltersDownloaded()) {
                        // Ignores the cached values and flattens every category into one entry per
                        // assessment, each saved as enabled.
                        categories
                            .flatMap { category ->
                                category.platformAssessments.map { assessment ->
                                    AccessibilityFilterItem(
                                        id = assessment.id,
                                        categoryId = category.id,
                                        isToggleAll = assessment.isShowAll,
                                        isEnabled = true,
                                    )
                                }
                            }.let { accessibilityCache.savePreferences(it) }

                        // Set only after the save, so later emissions and loads keep the user's
                        // choices instead of resetting them to enabled.
                        userPreferences.setAccessibilityFiltersDownloaded()
                    }

                    stateFlow.update {
                        // allSelected is computed from the cached list, not from the built
                        // categories. An empty cache counts as all selected, and assessments
                        // absent from the cache do not affect the flag.
                        it.copy(
                            allSelected = cachedPreferences.count { it.isEnabled } == cachedPreferences.size,
                            quayAccessibilityPreferenceCategories = categories,
                            errorMessage = null,
                        )
                    }
                }
        }
    }

    fun getUiState(): StateFlow<AccessibilityViewState> = stateFlow

    fun toggleAll(isChecked: Boolean) {
        // Every entry, the show-all ones included, is set to isChecked.
        val allPreferences =
            stateFlow.value.quayAccessibilityPreferenceCategories
                .flatMap { category ->
                    category.platformAssessments.map { assessment ->
                        AccessibilityFilterItem(assessment.id, category.id, assessment.isShowAll, isChecked)
                    }
                }
        // The save runs asynchronously and the state is not touched here, so the UI follows only
        // when the cache flow emits.
        viewModelScope.launch {
            accessibilityCache.savePreferences(allPreferences)
        }

        // Logged immediately, without waiting for the save to finish.
        analyticsClient.logToggled(
            AccessibilityPreference.All,
            isChecked,
        )
    }

    fun toggleDataPoint(
        id: String,
        categoryId: String,
        isChecked: Boolean,
    ) {
        // Built from the displayed state rather than read back from the cache, so the whole list
        // is saved with a single entry changed.
        val newPreferences =
            stateFlow.value.quayAccessibilityPreferenceCategories
                .flatMap { category ->
                    category.platformAssessments.map { assessment ->
                        AccessibilityFilterItem(
                            id = assessment.id,
                            categoryId = category.id,
                            isToggleAll = assessment.isShowAll,
                            isEnabled =
                                if (assessment.id == id && category.id == categoryId) {
                                    // Only the entry matching both id and categoryId takes the new
                                    // value. For example, toggling ("a", "c1", false) leaves "a"
                                    // under "c2" unchanged.
                                    isChecked
                                } else {
                                    // All other entries keep the value currently shown on screen.
                                    assessment.isEnabled
                                },
                        )
                    }
                }

        viewModelScope.launch {
            accessibilityCache.savePreferences(newPreferences)
        }

        // Logs the toggled id only, without its category.
        analyticsClient.logToggled(
            AccessibilityPreference.Single(id),
            isChecked,
        )
    }
}
