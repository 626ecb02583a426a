/*
 * Immutable screen state whose defaults hide every contact button and hold no agreements until a
 * successful load replaces them.
 */
package no.calvadex.app.feature.profile.help

import no.calvadex.lib.data.user.model.Agreement

data class HelpAndContactViewState(
    val showContactPelbeTecButton: Boolean = false,
    val showContactVoiButton: Boolean = false,
    val showContactRydeButton: Boolean = false,
    val showContactBoltButton: Boolean = false,
    val acceptedAgreements: List<Agreement> = emptyList(),
)
