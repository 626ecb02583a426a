/*
 * Holds the consent screen's only dialog; null means none is shown.
 */
package no.calvadex.app.feature.profile.terms.drt

import no.renbeto.ds.view.dialogs.DialogContent

data class DrtPrivacyAndConsentViewState(
    val dialogState: DialogContent? = null,
)
