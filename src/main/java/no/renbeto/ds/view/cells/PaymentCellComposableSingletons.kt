/*
 * Builds a preview that stacks eighteen payment cells in one padded, full-width Column on the
 * theme's base background. The rows are grouped by state: plain, error, loading, then the EDIT,
 * CHECKED and UNCHECKED actions. Each group lists the same payment methods in the same order.
 * Every call passes an empty fallbackState lambda.
 */
package no.renbeto.ds.view.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.PaymentCellTypes.CellAction
import no.renbeto.ds.view.cells.PaymentCellTypes.CellStatus
import no.renbeto.ds.view.cells.PaymentCellTypes.PaymentMethod

/**
 * Preview content listing payment cells in their different states.
 */
object PaymentCellComposableSingletons {
  /**
   * background comes before padding in the modifier chain, so the coloured area includes the 16 dp
   * inset. spacedBy(8.dp) keeps the rows 8 dp apart.
   */
  val paymentCellLambda: @Composable () -> Unit = {
    Column(modifier = Modifier.background(TetTheme.colors.background.base).fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment =
            Alignment.Start) {
      // The plain group sets no isLoading, cellStatus or cellAction, so these rows use
      // paymentCell's defaults.
      paymentCell(title = "Cyrazo", paymentMethod =
              PaymentMethod.CYRAZO, fallbackState = {})
      paymentCell(title = "Visa •••• 5437",
          paymentMethod = PaymentMethod.VISA, fallbackState = {})
      paymentCell(title = "Mastercard •••• 3467",
          paymentMethod = PaymentMethod.MASTERCARD, fallbackState = {})
      // There is no paymentMethod argument, so this row relies on the parameter's default.
      paymentCell(title = "Legg til betalingsmåte", fallbackState = {})
      // The error row sets hasError, CellStatus.ERROR and an errorMessage together.
      paymentCell(title = "Legg til betalingsmåte",
          hasError = true, errorMessage = "Vi klarte ikke å lagre kortinformasjonen. Vennligst prøv igjen.",
          cellStatus = CellStatus.ERROR, fallbackState = {})
      // This repeats the plain group's four rows with only isLoading = true added, so the two
      // groups match row by row.
      paymentCell(title = "Cyrazo", isLoading = true, paymentMethod =
              PaymentMethod.CYRAZO, fallbackState = {})
      paymentCell(title = "Visa •••• 5437", isLoading = true,
          paymentMethod = PaymentMethod.VISA, fallbackState = {})
      paymentCell(title = "Mastercard •••• 3467", isLoading = true,
          paymentMethod = PaymentMethod.MASTERCARD, fallbackState = {})
      paymentCell(title = "Legg til betalingsmåte", isLoading =
          true, fallbackState = {})

      // Each action group has just the three rows that have a paymentMethod.
      paymentCell(title = "Cyrazo",
          paymentMethod = PaymentMethod.CYRAZO,
          cellAction = CellAction.EDIT, fallbackState = {})
      paymentCell(title = "Visa •••• 5437",
          paymentMethod = PaymentMethod.VISA,
          cellAction = CellAction.EDIT, fallbackState = {})
      paymentCell(title = "Mastercard •••• 3467",
          paymentMethod = PaymentMethod.MASTERCARD,
          cellAction = CellAction.EDIT, fallbackState = {})

      paymentCell(title = "Cyrazo",
          paymentMethod = PaymentMethod.CYRAZO,
          cellAction = CellAction.CHECKED, fallbackState = {})
      paymentCell(title = "Visa •••• 5437",
          paymentMethod = PaymentMethod.VISA,
          cellAction = CellAction.CHECKED, fallbackState = {})
      paymentCell(title = "Mastercard •••• 3467",
          paymentMethod = PaymentMethod.MASTERCARD,
          cellAction = CellAction.CHECKED, fallbackState = {})

      // The UNCHECKED group closes the list.
      paymentCell(title = "Cyrazo",
          paymentMethod = PaymentMethod.CYRAZO,
          cellAction = CellAction.UNCHECKED, fallbackState = {})
      paymentCell(title = "Visa •••• 5437",
          paymentMethod = PaymentMethod.VISA,
          cellAction = CellAction.UNCHECKED, fallbackState = {})
      paymentCell(title = "Mastercard •••• 3467",
          paymentMethod = PaymentMethod.MASTERCARD,
          cellAction = CellAction.UNCHECKED, fallbackState = {})
    }
  }
}
