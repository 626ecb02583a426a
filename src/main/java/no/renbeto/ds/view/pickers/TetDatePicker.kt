/*
 * Wraps the Material 3 date picker dialog with Tet colors, a 10 dp rounded shape and OK and Cancel
 * buttons, while the caller owns the selection state and the dialog's visibility. Both buttons
 * only run the caller's callbacks, so the caller must hide the dialog and read selectedDateMillis
 * from the state itself. A preview shows the dialog with a limited range of selectable days.
 */
package no.renbeto.ds.view.pickers

import preview.PreviewMarker
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.ZoneOffset
import no.renbeto.ds.themes.TetDatePickerDefaults
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.containers.TetScaffold

@PreviewMarker
@Composable
private fun DatePickerPreview() {
    val today = LocalDateTime.now()
    val tomorrow = today.plusDays(1)

    // The preview preselects tomorrow and allows only a short window of days around today.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = tomorrow.toEpochMillis(),
        selectableDates = object : SelectableDates {
            // If the picker passes each day's UTC midnight and now is 10:00 on day D, day D-1
            // fails the lower bound, and days D through D+3 pass.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                utcTimeMillis >= LocalDateTime.now().minusDays(1).toEpochMillis() &&
                        utcTimeMillis <= today.plusDays(3).toEpochMillis()
        },
    )

    TetTheme {
        TetScaffold {
            TetDatePickerDialog(
                state = state,
                onCancel = {},
                onConfirm = {},
            )
        }
    }
}

private fun LocalDateTime.toEpochMillis(): Long {
    // Reading the local date-time as UTC keeps its wall-clock date, so it lines up with the
    // picker's UTC day values.
    return this.toInstant(ZoneOffset.UTC).toEpochMilli()
}

/**
 * A Tet specific DatePickerDialog.
 * @param state must be initialised with a [rememberDatePickerState] and preferably a local variable to hold the user's selection.
 * @param onCancel should dismiss the dialog
 * @param onConfirm should dismiss the dialog and save the selected date [DatePickerState.selectedDateMillis] from the [state].
 */

@Composable
fun TetDatePickerDialog(
    state: DatePickerState,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // A dismiss request, such as a tap outside the dialog, goes to onCancel, just like the Cancel
    // button.
    DatePickerDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "OK")
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(text = "Cancel")
            }
        },
        shape = RoundedCornerShape(10.dp),
        colors = TetDatePickerDefaults.datePickerDefaults(),
    ) {
        // The picker takes the same state the caller passed in, so its selection is visible to
        // onConfirm.
        DatePicker(
            state = state,
            colors = TetDatePickerDefaults.datePickerDefaults(),
            showModeToggle = true,
        )
    }
}
