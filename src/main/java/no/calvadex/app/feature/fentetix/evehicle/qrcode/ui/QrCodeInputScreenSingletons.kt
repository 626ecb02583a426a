/*
 * Supplies fixed composable content that renders QrCodeInputContent with placeholder state: no
 * vendors, no vendor chosen, no errors, the text "ASDF" and no visual transformation. It also
 * offers a helper text composable. Every handler does nothing and no state is remembered, so
 * interaction never changes what is shown. The lambda properties expose both composables as plain
 * values for composable slots.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.evehicle.qrcode.ui.QrCodeInputContent as showQrCodeInputContent
import no.calvadex.lib.data.evehicle.model.Vendor
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

internal object QrCodeInputScreenSingletons {
    /**
     * Each handler ignores its input, so the content's callbacks have no effect.
     */
    private fun onDismissAction() {}

    private fun onToggleChanged(checked: Boolean) {}

    private fun onVendorSelected(vendor: Vendor) {}

    private fun onTextChanged(value: TextFieldValue) {}

    private fun onDoneAction() {}

    val textContent: @Composable () -> Unit = {
        helperText() }

    @Composable
    fun helperText() {
        TetText(
            text = stringResource(R.string.qr_code_input_helper_text),
        )
    }

    val screenContent: @Composable () -> Unit = {
        QrCodeInputContent() }

    @Composable
    fun QrCodeInputContent() {
        // The FocusRequester is created anew on each recomposition and is not remembered, so it is
        // not kept between recompositions.
        val focusRequester = FocusRequester()
        val modifier = Modifier
            .background(TetTheme.colors.background.primary)
            .padding(dimensionResource(R.dimen.screen_padding))

        // The call goes through the import alias because the plain name would resolve to this
        // object's own QrCodeInputContent and recurse.
        showQrCodeInputContent(
            modifier = modifier,
            vendors = emptyList(),
            vendor = null,
            hasErrorText = false,
            keyboardType = KeyboardType.Text,
            codeInputValue = TextFieldValue("ASDF"),
            isInputFieldError = false,
            isDropdownExpanded = false,
            errorMessage = null,
            focusRequester = focusRequester,
            onCloseClick = ::onDismissAction,
            onDropdownExpandedChange = ::onToggleChanged,
            onDropdownMenuItemClick = ::onVendorSelected,
            onCodeInputChange = ::onTextChanged,
            visualTransformation = VisualTransformation.None,
            onSubmitClick = ::onDoneAction,
        )
    }
}
