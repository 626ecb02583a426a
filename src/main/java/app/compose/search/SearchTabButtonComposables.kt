/*
 * Lays out two SearchTabButton composables side by side across the full width, with labels from
 * string resources. The left button is marked as the travel search and left-aligned, and the right
 * one as neither. searchTabButtonLambda exposes the private builder as a composable lambda.
 */
package app.compose.search

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R

object SearchTabButtonComposables {
    val searchTabButtonLambda = @Composable {
        buildSearchTabButtons()
    }

    @Composable
    private fun buildSearchTabButtons() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // weight(1f) on each button splits the width evenly.
            SearchTabButton(
                modifier = Modifier.weight(1f),
                isTravelSearch = true,
                isLeftAligned = true, text = stringResource(R.string.search_tab_left_label),
                onClick = {
                    onFirstButtonClick()
                },
            )
            SearchTabButton(
                modifier = Modifier.weight(1f),
                isTravelSearch = false,
                isLeftAligned = false,
                text = stringResource(R.string.search_tab_right_label),
                onClick = {
                    onSecondButtonClick()
                },
            )
        }
    }

    private fun onFirstButtonClick() {
    }

    private fun onSecondButtonClick() {
    }
}
