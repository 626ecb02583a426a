/*
 * Shows a modal bottom sheet where the user picks a vehicle vendor from a dropdown, types a code
 * by hand and submits it. QrCodeInputScreen gets its view model from Koin, collects the view
 * model's UI state and passes its values and callbacks down to QrCodeInputContent, which holds no
 * state and only renders and forwards user actions. One-off events flow back the other way: a
 * success event hands the vehicle to the caller, and a focus event moves keyboard focus to the
 * code field. A single FocusRequester, created in the screen and attached to the text field in the
 * content, links those two halves. The preview feeds the content fixed values and no-op callbacks.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorMarkerRes
import no.calvadex.app.feature.fentetix.evehicle.qrcode.EVehicleQrCodeInputEvent
import no.calvadex.app.feature.fentetix.evehicle.qrcode.EVehicleQrCodeInputViewModel
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OutlinedTextInputEditTextValue
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel

/**
 * Stateful entry point: it reads the view model and handles events, while QrCodeInputContent
 * receives only plain values and callbacks, which lets the preview below render it without a view
 * model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QrCodeInputScreen(
    onCloseClick: () -> Unit,
    onQrCodeSuccess: (result: EVehicleLite) -> Unit,
) {
    val viewModel = koinViewModel<EVehicleQrCodeInputViewModel>()
    // collectAsState recomposes the screen on each new state emission; the dropdown, input field
    // and error values passed below all come from this one snapshot.
    val uiState by viewModel.uiState.collectAsState()

    // skipPartiallyExpanded = true makes the sheet open straight to its full state instead of
    // stopping half-way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // remember keeps one FocusRequester across recompositions; it must be the same instance
    // attached to the text field in QrCodeInputContent, or the focus request below would not reach
    // the field.
    val focusRequester = remember { FocusRequester() }

    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            is EVehicleQrCodeInputEvent.Success -> {
                onQrCodeSuccess(event.eVehicle)
            }
            is EVehicleQrCodeInputEvent.FocusKeyboard -> {
                // This only works once the text field carrying this requester is composed, so the
                // event depends on the sheet content already being shown.
                focusRequester.requestFocus()
            }
        }
    }

    KeepScreenOn()

    // Swiping the sheet away or tapping outside it calls onCloseClick, the same callback as the
    // header's close button. imePadding lifts the sheet above the soft keyboard, and dragHandle =
    // null removes the handle bar.
    ModalBottomSheet(
        onDismissRequest = onCloseClick,
        modifier = Modifier.imePadding(),
        sheetState = sheetState,
        containerColor = TetTheme.colors.background.primary,
        dragHandle = null,
    ) {
        // fillMaxHeight(0.8f) caps the content at 80% of the available height; the verticalScroll
        // inside QrCodeInputContent then lets it scroll when the keyboard leaves less room.
        QrCodeInputContent(
            modifier =
                Modifier
                    .fillMaxHeight(0.8f)
                    .padding(dimensionResource(R.dimen.spacing)),
            vendors = uiState.selectableVendors,
            vendor = uiState.selectedVendor,
            isDropdownExpanded = uiState.isDropdownExpanded,
            keyboardType = uiState.keyboardType,
            codeInputValue = uiState.codeTextFieldValue,
            isInputFieldError = uiState.showInputFieldError,
            hasErrorText = uiState.hasErrorText(),
            errorMessage = uiState.errorText,
            focusRequester = focusRequester,
            onCloseClick = onCloseClick,
            onDropdownExpandedChange = uiState.onDropdownExpandedChange,
            onDropdownMenuItemClick = uiState.onDropdownMenuItemClick,
            onCodeInputChange = uiState.onCodeInputChange,
            visualTransformation = uiState.visualTransformation,
            onSubmitClick = uiState.onSubmitClick,
        )
    }
}

/**
 * Renders the first vendor as selected, a numeric keyboard and "1234" in the field, with no error.
 * If Vendor had no entries, firstOrNull would give null and the select-vendor prompt would show
 * instead.
 */
@Preview
@Composable
private fun EVehicleQrCodeInputContentPreview() {
    TetTheme {
        QrCodeInputContent(
            modifier = Modifier.padding(16.dp),
            vendors = Vendor.entries,
            vendor = Vendor.entries.firstOrNull(),
            isDropdownExpanded = false,
            keyboardType = KeyboardType.Number,
            codeInputValue = TextFieldValue("1234"),
            isInputFieldError = false,
            hasErrorText = false,
            errorMessage = null,
            focusRequester = remember { FocusRequester() },
            onCloseClick = {},
            onDropdownExpandedChange = {},
            onDropdownMenuItemClick = {},
            onCodeInputChange = {},
            visualTransformation = VisualTransformation.None,
            onSubmitClick = {},
        )
    }
}

/**
 * Holds no state of its own: dropdown expansion, the chosen vendor and the field text all arrive
 * as parameters, and each user action is reported through a callback, so nothing changes on screen
 * until the caller feeds back new values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QrCodeInputContent(
    modifier: Modifier = Modifier,
    vendors: List<Vendor>,
    vendor: Vendor?,
    isDropdownExpanded: Boolean,
    keyboardType: KeyboardType,
    codeInputValue: TextFieldValue,
    isInputFieldError: Boolean,
    hasErrorText: Boolean,
    errorMessage: String?,
    focusRequester: FocusRequester,
    onCloseClick: () -> Unit,
    onDropdownExpandedChange: (isExpanded: Boolean) -> Unit,
    onDropdownMenuItemClick: (vendor: Vendor) -> Unit,
    onCodeInputChange: (TextFieldValue) -> Unit,
    visualTransformation: VisualTransformation,
    onSubmitClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
    ) {
        BottomSheetHeader(
            title = stringResource(R.string.qr_code_input_title),
            onCloseClick = onCloseClick,
            modifier = Modifier.background(TetTheme.colors.background.primary),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing)))

        TetText(
            text = stringResource(R.string.qr_code_input_description),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
        // Expansion is controlled only by isDropdownExpanded; a tap on the anchor calls
        // onDropdownExpandedChange, and the menu opens only once the caller passes true back in.
        ExposedDropdownMenuBox(
            expanded = isDropdownExpanded,
            onExpandedChange = onDropdownExpandedChange,
        ) {
            // PrimaryNotEditable marks the card as a non-editable anchor, so tapping it toggles
            // the menu rather than asking for text input.
            TetCard(
                modifier =
                    Modifier
                        .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                        .fillMaxWidth(),
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With no vendor chosen yet, the icon and its spacer are left out and the text
                    // falls back to the select-vendor prompt.
                    if (vendor != null) {
                        Image(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(vendor.getVendorMarkerRes()),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing)))
                    }
                    TetText(
                        text = vendor?.name ?: stringResource(R.string.qr_code_input_select_vendor),
                    )
                    // The weighted spacer takes the remaining row width, pushing the dropdown
                    // arrow to the far end of the card.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        modifier = Modifier.size(dimensionResource(R.dimen.spacing)),
                        painter = painterResource(R.drawable.ic_dropdown),
                        contentDescription = null,
                    )
                }
            }

            // The menu stays closed when vendors is empty, even if isDropdownExpanded is true, so
            // an empty popup cannot appear; dismissing it by tapping outside reports false to the
            // caller.
            ExposedDropdownMenu(
                expanded = isDropdownExpanded && vendors.isNotEmpty(),
                onDismissRequest = { onDropdownExpandedChange(false) },
                modifier = Modifier.background(TetTheme.colors.surface.background),
            ) {
                // This lambda parameter shadows the selected vendor: inside the loop, vendor is
                // the item being drawn, and clicking reports that item, not the current selection.
                vendors.forEach { vendor ->
                    DropdownMenuItem(
                        modifier = Modifier.background(TetTheme.colors.surface.background),
                        text = { TetText(text = vendor.name) },
                        onClick = { onDropdownMenuItemClick(vendor) },
                        leadingIcon = {
                            Image(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(vendor.getVendorMarkerRes()),
                                contentDescription = null,
                            )
                        },
                        contentPadding = MenuDefaults.DropdownMenuItemContentPadding,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing)))
        // The field carries the shared focusRequester so the FocusKeyboard event can focus it;
        // exposing the test tag as a resource id lets UI tests find it as "qrCodeInputField".
        OutlinedTextInputEditTextValue(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .semantics {
                        testTagsAsResourceId = true
                        testTag = "qrCodeInputField"
                    },
            value = codeInputValue,
            onValueChange = { onCodeInputChange(it) },
            supportingText = {
                TetText(text = stringResource(R.string.qr_code_input_supporting_text))
            },
            isError = isInputFieldError,
            keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = keyboardType,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = { onSubmitClick() },
                ),
            singleLine = true,
            showClearIcon = true,
            visualTransformation = visualTransformation,
        )
        // Visibility follows hasErrorText, while isInputFieldError separately marks the field
        // itself as being in error. orEmpty gives the footer an empty text if the flag is true but
        // errorMessage is null.
        AnimatedVisibility(visible = hasErrorText) {
            Column {
                Spacer(
                    modifier =
                        Modifier.height(dimensionResource(R.dimen.spacing)),
                )
                Footer(
                    text = errorMessage.orEmpty(),
                    type = MessageStyles.MessageVariant.Warning,
                )
            }
        }
        Spacer(
            modifier =
                Modifier
                    .height(dimensionResource(R.dimen.spacing)),
        )
        TetText(
            text = stringResource(R.string.qr_code_input_info),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing)))
        // This weighted spacer takes any spare height, pushing the submit button toward the bottom
        // of the column.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = dimensionResource(R.dimen.bottom_padding),
                    ),
            text = stringResource(R.string.submit),
            onClick = onSubmitClick,
        )
    }
}
