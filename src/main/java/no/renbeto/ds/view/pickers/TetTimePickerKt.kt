/*
 * Shows a modal dialog around a Material 3 TimePicker, with a title above it, optional caller
 * content below it and a Cancel/OK row at the bottom. The caller owns the TimePickerState, and the
 * dialog never reads the hour or minute itself, so onConfirm has to take the chosen time from that
 * state. The dialog holds no visibility flag, so the caller hides it by no longer composing
 * TetTimePicker. The preview renders it with a fixed 24-hour state.
 */
package no.renbeto.ds.view.pickers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import no.renbeto.ds.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.themes.TetTimePickerDefaults
import no.renbeto.ds.view.text.TetText

/**
 * Displays a time picker dialog with a title, action buttons, and configurable content.
 *
 * @param title The title text displayed at the top of the dialog.
 * @param state The state management object for the time picker.
 * @param onCancel Callback invoked when the user cancels the dialog.
 * @param onConfirm Callback invoked when the user confirms the time selection.
 * @param content A composable lambda for additional content within the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TetTimePicker(
    title: String,
    state: TimePickerState,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit = {}
) {
    // A back press or a tap outside the dialog calls onCancel, so a plain dismissal acts the same
    // as pressing Cancel.
    Dialog(onDismissRequest = onCancel) {
        // IntrinsicSize.Min on both axes lets the surface shrink to its content's minimum size
        // instead of filling the dialog window. The background and the Surface shape use the same
        // 10.dp radius, so the fill follows the rounded outline.
        Surface(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .background(
                    color = TetTheme.colors.surface.background,
                    shape = RoundedCornerShape(10.dp),
                ),
            shape = RoundedCornerShape(10.dp)
        ) {
            // Start, top and end padding share one dimension resource, while the bottom uses a
            // separate one.
            Column(
                modifier = Modifier
                    .background(color = TetTheme.colors.surface.background)
                    .padding(
                        start = dimensionResource(R.dimen.picker_padding),
                        top = dimensionResource(R.dimen.picker_padding),
                        end = dimensionResource(R.dimen.picker_padding),
                        bottom = dimensionResource(R.dimen.picker_padding_bottom)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TetText(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp)
                )
                // The picker writes the user's changes into the caller's state. That state keeps
                // the selection after the dialog leaves composition.
                TimePicker(
                    state = state,
                    colors = TetTimePickerDefaults.timePickerDefaults()
                )
                // Caller content sits between the picker and the buttons, and the default empty
                // lambda adds nothing there.
                content()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted spacer takes all leftover row width, which pushes both buttons
                    // to the end edge.
                    Spacer(modifier = Modifier.weight(1f))
                    TextButton(
                        onClick = onCancel,
                        content = { TetText(text = "Cancel") },
                    )
                    TextButton(
                        onClick = onConfirm,
                        content = { TetText(text = "OK") },
                    )
                }
            }
        }
    }
}

/**
 * The preview starts the picker at 13:12 in 24-hour mode, with no-op callbacks and no extra
 * content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(
    widthDp = 480,
    heightDp = 640,
    showBackground = true,
    showSystemUi = true
)
@Composable
private fun TimePickerPreview() {
    TetTheme {
        TetTimePicker(
            title = "Select time",
            state = rememberTimePickerState(
                initialHour = 13,
                initialMinute = 12,
                is24Hour = true,
            ),
            onConfirm = {},
            onCancel = {},
        )
    }
}
