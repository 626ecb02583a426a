/*
 * One-off requests that make the settings screen open the tempo or transfer-time route.
 */
package no.calvadex.app.feature.profile.settings

sealed class SettingsNavigationEvent {
    data object NavigateToTempoScreen : SettingsNavigationEvent()
    data object NavigateToTransferTimeScreen : SettingsNavigationEvent()
}
