/*
 * Sealed state type whose only declared case is the Default object.
 */
package no.calvadex.app.feature.situation.appsituation

sealed class AppSituationState {
    object Default : AppSituationState()
}
