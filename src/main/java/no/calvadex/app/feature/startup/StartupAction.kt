/*
 * Actions the startup activity sends to its view model through onEvent.
 */
package no.calvadex.app.feature.startup

sealed class StartupAction {
    object ContinueStartup : StartupAction()
    object StartOnboarding : StartupAction()
}
