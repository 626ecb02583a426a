/*
 * Holds three composable lambdas, each drawing one TitledContentRow inside a Box with the theme's
 * primary background, aligned top-start, and differing only in the title and value passed. They
 * cover a short value, a long title with a very long value, and a null value. Being composable,
 * they can only run inside a composition.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.renbeto.ds.themes.TetTheme
import resources.R

internal object TitledContentRowSingletons {

	val ticketIdLambda: @Composable () -> Unit = {
		Box(modifier = Modifier.background(TetTheme.colors.background.primary), contentAlignment = Alignment.TopStart) {
			TitledContentRow(
				modifier = Modifier.padding(top = dimensionResource(R.dimen.titled_content_row_top_padding)),
				title = "Ticket ID",
				value = "1234-5678"
			)
		}
	}

	val longTicketNumberLambda: @Composable () -> Unit = {
		Box(modifier = Modifier.background(TetTheme.colors.background.primary), contentAlignment = Alignment.TopStart) {
			// The value is two literals joined with +, 55 plus 70 characters, giving one
			// 125-character string.
			TitledContentRow(
				modifier = Modifier.padding(top = dimensionResource(R.dimen.titled_content_row_top_padding)),
				title = "Ticket Number is pretty long here",
				value = "1234-5678-910-1234-5678-910-1234-5678-910-1234-5678-910-" +
					"1234-5678-910-1234-5678-910-1234-5678-910-1234-5678-910-1234-5678-910"
			)
		}
	}

	val absentTicketNumberLambda: @Composable () -> Unit = {
		Box(modifier = Modifier.background(TetTheme.colors.background.primary), contentAlignment = Alignment.TopStart) {
			// Passing null here relies on TitledContentRow's value parameter being nullable.
			TitledContentRow(
				modifier = Modifier.padding(top = dimensionResource(R.dimen.titled_content_row_top_padding)),
				title = "Ticket Number / content is totally absent here",
				value = null
			)
		}
	}
}
