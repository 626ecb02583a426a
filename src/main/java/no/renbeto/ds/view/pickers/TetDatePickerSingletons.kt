/*
 * Holds two composable lambdas that each show a localized TetText label inside a button row;
 * object properties are created once, so every caller shares them.
 */
package no.renbeto.ds.view.pickers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.renbeto.ds.view.text.TetText
import resources.R

internal object TetDatePickerSingletons {
	val datePickerFirstButtonContent: @Composable RowScope.() -> Unit = {
		TetText(stringResource(R.string.date_picker_button))
	}

	val datePickerSecondButtonContent: @Composable RowScope.() -> Unit = {
		TetText(stringResource(R.string.picker_button))
	}
}
