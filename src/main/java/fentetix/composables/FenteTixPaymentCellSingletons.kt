/*
 * Stores one composable lambda that stacks two unselected FenteTixPaymentCell rows in a Column,
 * each with a masked card title and an empty click handler.
 */
package fentetix.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.calvadex.app.R
import resources.dpResource

internal object FenteTixPaymentCellSingletons {

    // Lambda #1
    internal val paymentCellsPreviewContent = @Composable {
              // Spacing between rows and the outer padding both come from R.dimen.V2, so changing
              // that dimension moves both together.
              Column(
                  verticalArrangement = Arrangement.spacedBy(dpResource(R.dimen.V2)),
                  horizontalAlignment = Alignment.Start,
                  modifier = Modifier.padding(dpResource(R.dimen.V2)),
              ) {
                  // Both cells pass selected = false, so neither row appears in its selected state
                  // here.
                  FenteTixPaymentCell(
                      title = "VISA \u2022\u2022\u2022\u2022 5437",
                      selected = false,
                      onClick = {
                          
                      },
                  )
                  FenteTixPaymentCell(
                      title = "MASTERCARD \u2022\u2022\u2022\u2022 4326",
                      selected = false,
                      onClick = {
                          
                      },
                  )
              }
    }
}
