/*
 * Holds the search text, the items it matches, and an active flag.
 */
package no.calvadex.app.feature.profile.developersettings.flag

data class DeveloperSettingsFlagViewState(
    val searchQuery: String = "",
    val filteredFlags: List<DeveloperSettingsFlagItem> = listOf(),
    val active: Boolean =
        true,
)
