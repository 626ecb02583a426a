package no.calvadex.app.feature.authentication.merging

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState

/** What the merge step shows, with its callbacks (written from [MergingScreen]). */
data class MergingState(
    val phoneNumber: String,
    val checkboxState: CheckboxState = CheckboxState.UNCHECKED,
    val agreementsErrorText: String = "",
    val state: LoadingState = LoadingState.Default,
    val onCheckboxChanged: (CheckboxState) -> Unit,
    val buttonStateChanged: (LoadingState) -> Unit,
    val onSendCode: () -> Unit,
    val onCancel: () -> Unit,
)
