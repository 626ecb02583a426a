/*
 * Holds one shared composable lambda that draws EmptyLinesContent with a click action that does
 * nothing.
 */
package no.calvadex.app.widget.linefavourite.ui

import androidx.compose.runtime.Composable
import androidx.glance.action.action

internal object EmptyLinesSingletons {
    val emptyLinesLambda: @Composable () -> Unit = {
        EmptyLinesContent(
            action {
                // Empty onClick
            }
        )
    }
}
