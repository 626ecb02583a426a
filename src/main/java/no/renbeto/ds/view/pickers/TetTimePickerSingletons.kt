/*
 * Holds time-picker button labels, an empty content slot and a preview dialog as composable
 * lambdas, each created once and shared through this object.
 */
package no.renbeto.ds.view.pickers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import no.renbeto.ds.view.text.TetText
import resources.R

internal object TetTimePickerSingletons {
	val timePickerFirstButtonContent: @Composable RowScope.() -> Unit = {
		TetText(stringResource(R.string.picker_button))
	}

	val timePickerSecondButtonContent: @Composable RowScope.() -> Unit = {
		TetText(stringResource(R.string.time_picker_button))
	}

	/**
	 * Draws nothing, for filling a composable slot that must be passed but should stay blank.
	 */
	val timePickerEmpty: @Composable () -> Unit = { }

	/**
	 * The remembered state keeps one picker state across recompositions, starting at 15:33 in
	 * 24-hour mode; both callbacks do nothing.
	 */
	@OptIn(ExperimentalMaterial3Api::class)
	val timePickerDialog: @Composable () -> Unit = {
		val state = remember { TimePickerState(initialHour = 15, initialMinute = 33, is24Hour = true) }
		TetTimePicker(
			title = "Choose time",
			state = state,
			onCancel = {},
			onConfirm = {},
		)
	}
}
