/*
 * Holds the screen's dialog; null, the default, means no dialog.
 */
package no.calvadex.app.feature.profile.terms.micromobilityvehicle

import no.renbeto.ds.view.dialogs.DialogContent

data class FenteTixVehicleTermsAndPrivacyPoliciesViewState(
    val dialogState: DialogContent? = null,
)
