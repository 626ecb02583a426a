/*
 * Events that the view model sends to the screen, carrying toast text.
 */
package no.calvadex.app.feature.profile.developersettings.userpreferences

sealed class UserPreferencesEvent {
    data class ShowSnack(val message: String) : UserPreferencesEvent()
}
