package app.ticketpurchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import app.myspace.list.RowWithSameHeightItem
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.buttons.PrimaryButton

/**
 * Composable function that displays ticket purchase buttons in a row whose items share the same
 * height.
 *
 * @param hasManageTickets Whether the main button is shown as a secondary button instead of a
 *     primary one.
 * @param onPurchaseTicketClicked Callback function to be invoked when the main button is clicked.
 * @param modifier Modifier for customizing the appearance and behavior of the row.
 * @param onAdditionalTicketClicked Callback function to be invoked when the leading button is
 *     clicked. If null, no leading button is shown.
 *
 * Note: The leading button replaces its semantics with its own content description.
 */
@Composable
fun TicketButtonsItem(
  hasManageTickets: Boolean,
  onPurchaseTicketClicked: () -> Unit,
  modifier: Modifier = Modifier,
  onAdditionalTicketClicked: (() -> Unit)? = null,
) {
  // Both buttons are lambdas that take a modifier, so the row decides how they are sized.
  val mainButton: @Composable RowScope.(Modifier) -> Unit = { m ->
    TicketPurchaseButtons(m, hasManageTickets, onPurchaseTicketClicked)
  }
  // Without a callback there is no leading button, and null is passed to the row instead.
  val leadingButton: (@Composable RowScope.(Modifier) -> Unit)? = if (onAdditionalTicketClicked != null) {
    { m ->
      val contentDescriptionPrimaryButton = stringResource(R.string.additional_ticket_content_description)
      val purchaseButtonLabel = stringResource(R.string.additional_ticket_label)
      PrimaryButton(
        text = purchaseButtonLabel,
        onClick = onAdditionalTicketClicked,
        modifier = m.clearAndSetSemantics {
          contentDescription = contentDescriptionPrimaryButton
          role = Role.Button
        },
        startIconRes = R.drawable.ic_additional_ticket,
      )
    }
  } else {
    null
  }

  RowWithSameHeightItem(leadingButton, mainButton, modifier, 56.dp)
}

/**
 * A composable function that displays the ticket purchase button based on the `hasManageTickets`
 * flag.
 *
 * @param modifier Modifier for customizing the appearance of the button.
 * @param hasManageTickets If true, a secondary button is displayed. If false, a primary button is
 *   shown.
 * @param onPurchaseTicketClicked Callback to be executed when the button is clicked.
 */
@Composable
private fun TicketPurchaseButtons(
  modifier: Modifier = Modifier,
  hasManageTickets: Boolean,
  onPurchaseTicketClicked: () -> Unit,
) {
  // With manage tickets present, the purchase action uses secondary styling and its own label.
  if (hasManageTickets) {
    SecondaryButton(
      text = stringResource(R.string.ticket_purchase_secondary_label),
      onClick = onPurchaseTicketClicked,
      modifier = modifier,
    )
  } else {
    PrimaryButton(
      text = stringResource(R.string.ticket_purchase_primary_label),
      onClick = onPurchaseTicketClicked,
      modifier = modifier,
    )
  }
}
