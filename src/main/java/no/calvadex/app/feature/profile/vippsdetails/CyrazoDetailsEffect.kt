/*
 * One-time effects from the view model. Navigating back is the only one.
 */
package no.calvadex.app.feature.profile.vippsdetails

sealed class CyrazoDetailsEffect {
    object NavigateBack : CyrazoDetailsEffect()
}
