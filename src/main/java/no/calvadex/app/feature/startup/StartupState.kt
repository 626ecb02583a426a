/*
 * Defines the two states of the startup flow: initial and ready.
 */
package no.calvadex.app.feature.startup

sealed class StartupState {
    object StartupStateInitial : StartupState()
    object StartupStateReady : StartupState()
}
