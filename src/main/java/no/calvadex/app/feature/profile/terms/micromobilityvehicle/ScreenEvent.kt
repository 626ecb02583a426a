/*
 * One-off events for the terms screen: an error message, or the vendor whose consent was removed.
 */
package no.calvadex.app.feature.profile.terms.micromobilityvehicle

import no.calvadex.lib.data.evehicle.model.Vendor

sealed class ScreenEvent {
    data class ShowError(val errorMessage: String) : ScreenEvent()
    data class ShowRemovedConsentScreen(val vendor: Vendor) : ScreenEvent()
}
