/*
 * Snapshot of everything the age verification start content needs: the agreement texts, an
 * optional error, the checkbox and button loading states, and the callbacks for checkbox changes,
 * the verify button and going back.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.start

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState

data class StartAgeVerificationViewState(
    val agreementTitle: String,
    val agreementDescription: String,
    val agreementTextWithLink: String,
    val agreementLinkUrl: String,
    val agreementLinkText: String,
    val error: String? = null,
    val hasOptedOutOfStoreAgeAgreement: Boolean,
    val checkboxState: CheckboxState = CheckboxState.UNCHECKED,
    val onCheckedChanged: (CheckboxState) -> Unit,
    val onVerifyButtonClicked: () -> Unit,
    val onNavigateBack: () -> Unit,
    val progressButtonState: LoadingState,
)
