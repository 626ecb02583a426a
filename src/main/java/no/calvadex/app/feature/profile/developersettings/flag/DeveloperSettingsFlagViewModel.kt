/*
 * Builds the developer-settings list of feature and operational flag switches, lets the user
 * toggle them, and filters the list by a search query. The items are built once at construction
 * from both sources and rebuilt after every toggle. Each rebuild then re-runs setSearchQuery with
 * the stored query, so the filtered list in the view state follows the new items. Two state flows
 * are shared: flagItems holds the full list with headers, and viewState holds the query, the
 * filtered list and the active flag.
 */
package no.calvadex.app.feature.profile.developersettings.flag

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.api.models.OperationalFlagEnum
import no.calvadex.app.common.extensions.capitalizeWords
import no.calvadex.lib.data.flags.FeatureFlag
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.operationalflags.OperationalFlag
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource

class DeveloperSettingsFlagViewModel(
    private val featureFlagClient: FeatureFlagRepository,
    private val operationalFlagDataSource: OperationalFlagDataSource,
) : ViewModel() {
    /**
     * The complete list: the feature header and its switches first, then the operational header
     * and its switches.
     */
    private val flagItems = MutableStateFlow(
        listOf(
            buildFeatureFlagItems(featureFlagClient.getAll()),
            buildOperationalFlagItems(operationalFlagDataSource.getAll()),
        ).flatten(),
    )

    /**
     * Must stay declared after flagItems, because its initializer reads flagItems through
     * getFlagItems and Kotlin runs property initializers in declaration order; the view starts
     * unfiltered with every item.
     */
    private val viewState = MutableStateFlow(
        DeveloperSettingsFlagViewState(
            filteredFlags = getFlagItems().value,
        ),
    )

    /**
     * Labels come from the flag name with hyphens replaced by spaces, then passed through
     * capitalizeWords; switches are sorted by that label, while id keeps the raw name for
     * toggling.
     */
    private fun buildFeatureFlagItems(flags: List<FeatureFlag>): List<DeveloperSettingsFlagItem> =
        buildList {
            add(
                DeveloperSettingsFlagItem.FlagSwitchHeader(
                    label = "Feature flags",
                ),
            )
            // iOS-only flags are not relevant on this platform
            val flagSwitches =
                flags
                    .filter { !it.getFlagName().lowercase().contains("ios") }
                    .map { flag ->
                        DeveloperSettingsFlagItem.FeatureFlagSwitch(
                            id = flag.getFlagName(),
                            label = flag.getFlagName().replace('-', ' ').capitalizeWords(),
                            enabled = flag.isEnabled(),
                        )
                    }.sortedBy { it.label }

            addAll(flagSwitches)
        }

    /**
     * Same shape as the feature list but without a platform filter; the id is the flag's apiName,
     * which updateOperationalFlag matches to find the entry to replace.
     */
    private fun buildOperationalFlagItems(flags: Set<OperationalFlag>): List<DeveloperSettingsFlagItem> =
        buildList {
            add(
                DeveloperSettingsFlagItem.FlagSwitchHeader(
                    label = "Operational flags",
                ),
            )
            val flagSwitches =
                flags.map { flag ->
                    DeveloperSettingsFlagItem.OperationalFlagSwitch(
                        id = flag.flag.apiName,
                        label = flag.flag.apiName.replace('-', ' ').capitalizeWords(),
                        enabled = flag.enabled,
                    )
                }.sortedBy { it.label }

            addAll(flagSwitches)
        }

    private fun updateFeatureFlag(
        name: String,
        enabled: Boolean,
    ) {
        // Copies the flags from getAll with only the entry whose name matches replaced; a name
        // that matches nothing leaves every flag unchanged.
        val updated =
            featureFlagClient
                .getAll()
                .map { flag ->
                    if (flag.getFlagName() == name) {
                        FeatureFlag(name = name, enabled = enabled)
                    } else {
                        flag
                    }
                }
        flagItems.value = listOf(buildFeatureFlagItems(updated), buildOperationalFlagItems(operationalFlagDataSource.getAll())).flatten()

        // Re-applies the current query so filteredFlags is rebuilt from the new items; without it
        // the view would keep showing the old enabled values.
        setSearchQuery(viewState.value.searchQuery)
    }

    private fun updateOperationalFlag(
        name: String,
        enabled: Boolean,
    ) {
        val updated =
            operationalFlagDataSource.getAll().map {
                if (it.flag.apiName == name) {
                    // The replacement is rebuilt from the enum found by apiName, so name must be
                    // an apiName that OperationalFlagEnum knows.
                    OperationalFlag(
                        OperationalFlagEnum.fromApiName(name),
                        enabled,
                    )
                } else {
                    it
                }
            }.toSet()

        // Saves the whole set before rebuilding, so the list is built from the same set that was
        // saved.
        operationalFlagDataSource.saveAll(updated)
        flagItems.value = listOf(buildFeatureFlagItems(featureFlagClient.getAll()), buildOperationalFlagItems(updated)).flatten()

        setSearchQuery(viewState.value.searchQuery)
    }

    fun getFlagItems(): StateFlow<List<DeveloperSettingsFlagItem>> = flagItems

    fun getViewState(): StateFlow<DeveloperSettingsFlagViewState> = viewState

    /**
     * Headers have no switch, so a toggle on one does nothing.
     */
    fun setItemEnabled(item: DeveloperSettingsFlagItem, enabled: Boolean) =
        when (item) {
            is DeveloperSettingsFlagItem.FlagSwitchHeader -> { }
            is DeveloperSettingsFlagItem.FeatureFlagSwitch -> updateFeatureFlag(item.id, enabled)
            is DeveloperSettingsFlagItem.OperationalFlagSwitch -> updateOperationalFlag(item.id, enabled)
        }

    /**
     * Changes only the active field; the query and filtered list are kept.
     */
    fun setActive(active: Boolean) {
        viewState.update {
            it.copy(active = active)
        }
    }

    fun setSearchQuery(query: String) {
        // Whitespace-only queries count as empty and show every item, headers included; other
        // queries are kept untrimmed, so surrounding spaces take part in the match.
        val searchText = if (query.isBlank()) "" else query
        val filteredFlags =
            if (searchText == "") {
                getFlagItems().value
            } else {
                // Case-insensitive substring match on the label: "dark" matches a label "Dark
                // Mode" because "dark mode" contains "dark". Headers never match, so any search
                // hides both section headers.
                getFlagItems().value.filter { flag ->
                    when (flag) {
                        is DeveloperSettingsFlagItem.FeatureFlagSwitch ->
                            flag
                                .label
                                .lowercase()
                                .contains(searchText.lowercase())
                        is DeveloperSettingsFlagItem.OperationalFlagSwitch ->
                            flag
                                .label
                                .lowercase()
                                .contains(searchText.lowercase())
                        else -> false
                    }
                }
            }

        viewState.update {
            it.copy(
                searchQuery = searchText,
                filteredFlags = filteredFlags,
            )
        }
    }
}
