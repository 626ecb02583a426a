/*
 * Holds everything the code-input screen renders, plus the callbacks the screen invokes on user
 * actions. The input field formats the code with CodeDashVisualTransformation only when Bolt is
 * the selected vendor; other vendors show the raw text.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import no.calvadex.app.feature.fentetix.evehicle.qrcode.ui.CodeDashVisualTransformation
import no.calvadex.lib.data.evehicle.model.Vendor

data class EVehicleQrCodeInputViewState(
    val selectableVendors: List<Vendor>,
    val selectedVendor: Vendor?,
    val isDropdownExpanded: Boolean,
    val keyboardType: KeyboardType,
    val codeTextFieldValue: TextFieldValue,
    val showInputFieldError: Boolean,
    val errorText: String?,
    val onCodeInputChange: (TextFieldValue) -> Unit,
    val onDropdownExpandedChange: (Boolean) -> Unit,
    val onDropdownMenuItemClick: (Vendor) -> Unit,
    val onSubmitClick: () -> Unit,
) {
    /**
     * Because it is declared in the class body, it is left out of equals, hashCode and copy, and
     * each state instance creates its own.
     */
    private val boltCodeFormatter = CodeDashVisualTransformation()

    /**
     * Blank text counts as no error, the same as null.
     */
    fun hasErrorText(): Boolean = !errorText.isNullOrBlank()

    val visualTransformation: VisualTransformation
        get() =
            if (selectedVendor == Vendor.Bolt) {
                boltCodeFormatter
            } else {
                VisualTransformation.None
            }
}
