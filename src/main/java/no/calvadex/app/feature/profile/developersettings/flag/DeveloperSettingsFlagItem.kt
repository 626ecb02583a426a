/*
 * Row types for the developer flag list: section headers without a switch, and feature or
 * operational flag switches carrying the flag id, label and state.
 */
package no.calvadex.app.feature.profile.developersettings.flag

sealed class DeveloperSettingsFlagItem {
    data class FlagSwitchHeader(
        val label: String,
    ) : DeveloperSettingsFlagItem()

    data class FeatureFlagSwitch(
        val id: String,
        val label: String,
        val enabled: Boolean,
    ) : DeveloperSettingsFlagItem()

    data class OperationalFlagSwitch(
        val id: String,
        val label: String,
        val enabled: Boolean,
    ) : DeveloperSettingsFlagItem()
}
