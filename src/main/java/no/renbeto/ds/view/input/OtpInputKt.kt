/*
 * Shows a one-time-code entry as a row of fixed-size cells drawn over a text field whose own text
 * is hidden, with an optional warning footer below. OtpInput filters each edit in its change
 * callback and draws one OtpCell per position, and getBorderColor picks each cell's border colour.
 * The caller owns the text: the cells change only when the caller passes back, as value, the
 * string it received through onValueChanged.
 */
package no.renbeto.ds.view.input

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles.MessageVariant
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews
import resources.R

/**
 * Draws one character centred in a rounded 48 by 56 dp box; an empty value leaves the box blank
 * but still bordered.
 */
@Composable
private fun OtpCell(
    value: String,
    isError: Boolean,
    isFocused: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    val width = 48.dp
    val height = 56.dp
    // Error takes priority over focus, so the cell that marks the next position still shows the
    // error colour.
    val borderColor = getBorderColor(isError = isError, isFocused = isFocused)

    Box(
        modifier =
            modifier
                .size(width = width, height = height)
                .border(
                    border = BorderStroke(width = 1.dp, color = borderColor),
                    shape = RoundedCornerShape(8.dp)
                )
                .background(backgroundColor, shape = RoundedCornerShape(8.dp))
    ) {
        TetText(
            text = value,
            modifier = Modifier.align(Alignment.Center),
            style = TetTheme.typography.otpDigit
        )
    }
}

/**
 * Renders the input for each OtpInputItems case with no-op callbacks, so the shown value stays
 * fixed.
 */
@ThemePreviews
@Composable
private fun OtpInputPreview(
    @PreviewParameter(
        provider = OtpInputItems::class
    ) otpInputItems: OtpInputData
) {
    TetTheme {
        Column(
            modifier = Modifier.background(TetTheme.colors.palette.background)
        ) {
            OtpInput(
                value = otpInputItems.value,
                isError = otpInputItems.error,
                errorText = otpInputItems.errorText,
                onDone = { },
                onValueChanged = { },
                onCellsFull = { }
            )
        }
    }
}

/**
 * length sets both the number of cells and the longest text accepted; onDone runs on the
 * keyboard's Done action.
 */
@Composable
fun OtpInput(
    value: String,
    isError: Boolean,
    errorText: String = "",
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    length: Int = 4,
    onValueChanged: (String) -> Unit,
    onCellsFull: () -> Unit = {},
    backgroundColor: Color = Color.Transparent
) {
    val onKeyboardDone: KeyboardActionScope.() -> Unit = {
        onDone()
    }
    // Edits longer than length are dropped with no callback at all, so pasting "12345" with length
    // 4 changes nothing and does not call onCellsFull.
    val onValueChange = { newValue: String ->
        if (newValue.length <= length) {
            // Only plain ASCII digits are accepted as input
            if (newValue.all { it in '0'..'9' }) {
                onValueChanged(newValue)
            }
            // Reaching the full length notifies even when the input was rejected
            if (newValue.length >= length) {
                // With length 4, typing the fourth digit to make "1234" calls onValueChanged and
                // then onCellsFull, while "12a4" calls only onCellsFull.
                onCellsFull()
            }
        }
    }
    Column(
        modifier = Modifier.width(IntrinsicSize.Min)
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = onKeyboardDone),
            // The cells replace the inner text field entirely
            decorationBox = { _ ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.otp_cell_spacing))
                ) {
                    repeat(length) { index ->
                        val char =
                            if (index < value.length) {
                                // Cells past the end of value get an empty string, so a short
                                // value leaves the trailing cells blank.
                                value[index].toString()
                            } else {
                                ""
                            }
                        // Cell borders follow isError alone, so an error without text still
                        // draws them; the footer below also needs errorText.
                        val isErrorState = isError
                        // Marks the first empty cell, not real keyboard focus: with value "12" and
                        // length 4, index 2 is marked, and a full value marks none.
                        val isFocusedState = index == value.length
                        OtpCell(
                            value = char,
                            isError = isErrorState,
                            isFocused = isFocusedState,
                            backgroundColor = backgroundColor
                        )
                    }
                }
            }
        )
        // The footer and its spacer appear only when isError is set and errorText is non-empty.
        if (isError && errorText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.otp_error_spacing)))
            Footer(
                modifier = Modifier.align(Alignment.Start),
                text = errorText,
                type = MessageVariant.Warning
            )
        }
    }
}

/**
 * Returns the error colour whenever isError is true; otherwise it returns the focus colour for the
 * marked cell and the plain border colour for the rest.
 */
@Composable
private fun getBorderColor(isError: Boolean, isFocused: Boolean): Color =
    if (isError) {
        TetTheme.colors.palette.error
    } else {
        if (isFocused) {
            TetTheme.colors.palette.focus
        } else {
            TetTheme.colors.palette.border
        }
    }
