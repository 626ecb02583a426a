/*
 * Keeps a composable lambda that shows FenteTixHelpCell disabled, with an empty click handler.
 */
package fentetix.composables

import androidx.compose.runtime.Composable

internal object FenteTixHelpCellSingletons {

    // Lambda #1
    internal val helpCellPreviewContent = @Composable {
              FenteTixHelpCell(
                  onClick = {
                      
                  },
                  enabled = false,
              )
    }
}
