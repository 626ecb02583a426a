/*
 * User actions the details screen sends to its view model. Confirm is the only one.
 */
package no.calvadex.app.feature.profile.vippsdetails

sealed class CyrazoDetailsAction {
    object ConfirmClick : CyrazoDetailsAction()
}
