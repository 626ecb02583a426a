/*
 * Events the startup activity collects from its view model's flow.
 */
package no.calvadex.app.feature.startup

sealed class StartupEvent {
    object NavigateHome : StartupEvent()
    data class ShowError(val error: String) : StartupEvent()
}
