/*
 * Immutable snapshot the agreement screen renders; the view model replaces it via copy, and its
 * two function fields carry user actions back.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import no.renbeto.ds.view.buttons.LoadingState

public data class AcceptFenteTixAgreementViewState(
    val title: String,
    val agreementDescription: String,
    val agreementTextWithLink: String,
    val agreementLinkUrl: String,
    val agreementLinkText: String,
    val message: String? = null,
    val error: String? = null,
    val progressButtonState: LoadingState,
    val onAcceptAgreementClicked: () -> Unit,
    val onNavigateBack: () -> Unit,
)
