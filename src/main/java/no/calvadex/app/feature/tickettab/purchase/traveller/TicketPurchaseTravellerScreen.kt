/*
 * Renders the traveller-selection step of the ticket purchase flow with Jetpack Compose. The
 * stateful entry point collects the view model's state flow and hands plain fields to a stateless
 * content composable. The Next button reports to the view model instead of calling onNext. Forward
 * navigation happens only when the view model emits an event, which the shared navigation effect
 * turns into an onNext call. Two previews drive the same content composable: one with an info
 * message and a notice, the other with an error footer and neither.
 */
package no.calvadex.app.feature.tickettab.purchase.traveller

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toMessageType
import no.calvadex.app.component.composable.AnimatedVisibilityMessage
import no.calvadex.app.feature.tickettab.purchase.LaunchedTicketPurchaseNavigationEffect
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun TicketPurchaseTravellerScreen(
  onNext: () -> Unit,
  onClose: () -> Unit,
  onBack: () -> Unit,
  viewModel: TicketPurchaseTravellerViewModel = koinViewModel(),
) {
  // Collection is tied to the lifecycle, so state updates are gathered only while the screen is at
  // least started.
  val state by viewModel.getStateFlow().collectAsStateWithLifecycle()
  // onNext is passed here and not to the button, so every forward step must come from an event
  // that the view model emits.
  LaunchedTicketPurchaseNavigationEffect(viewModel.events, onNext)
  TicketPurchaseTravellerScreenContent(
    onBack,
    onClose,
    state.travelersList,
    state.errorMessage,
    state.message,
    state.purchaseNoticeState,
    {
      // The view model decides whether the purchase can proceed, for example when no travellers
      // are chosen, and signals navigation through events.
      viewModel.onPurchaseClicked()
    },
  )

  // The dialog is composed only while the state holds a dialog description and disappears once the
  // view model clears it to null.
  state.dialogState?.let {
    TetDialog(it)
  }
}

/**
 * Preview with sample travellers, an info message and the provider's notice state, and no error
 * footer.
 */
@Preview
@Composable
private fun TicketPurchaseTravellerScreenPreview(
  @PreviewParameter(TicketPurchaseTravellerPreviewProvider::class)
  preview: TicketPurchaseTravellerScreenPreviewHolder,
) {
  TetTheme {
    Column(
      modifier = Modifier.background(TetTheme.colors.background.primary),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      TicketPurchaseTravellerScreenContent(
        {},
        {},
        preview.travellers,
        null,
        "This is a message",
        preview.noticeState,
        {},
      )
    }
  }
}

@Composable
private fun TicketPurchaseTravellerScreenContent(
  onBack: () -> Unit,
  onClose: () -> Unit,
  travellers: List<ProductList>,
  errorText: String?,
  messageText: String?,
  noticeState: PurchaseNoticeState?,
  onNext: () -> Unit,
) {
  val title = stringResource(R.string.ticket_purchase_traveller_title)
  // The top bar's up arrow maps to onBack and its close icon to onClose, giving two separate exits
  // from the step.
  ColumnWithTopAppBar(
    modifier = Modifier.fillMaxSize(),
    onNavigateUp = onBack,
    actions = { TopAppBarComponents.DefaultCloseIcon(onClose) },
    title = title,
  ) {
    // Scrollable part; the notice and the button below stay pinned under it
    Column(
      modifier = Modifier
        .weight(1f)
        .verticalScroll(rememberScrollState()),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.traveller_screen_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Each product list gets its own TetList, and all of them receive the same errorText as a
        // warning footer, so two lists show the warning twice.
        travellers.forEach {
          TetList(
            items = it.listItems,
            title = it.label,
            footer = errorText,
            variant = MessageStyles.MessageVariant.Warning,
          )
        }
      }
      // The fallback empty string only satisfies the non-null parameter; with a null messageText
      // the message is hidden anyway.
      AnimatedVisibilityMessage(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.traveller_screen_padding)),
        visible = messageText != null,
        message = messageText ?: "",
        type = MessageType.INFO,
      )
    }

    // The notice appears only when every step of the chain down to its text is non-null. Otherwise
    // the spacer and button follow directly after the scroll area.
    noticeState?.notice?.message?.text?.text?.let {
      Message(
        text = it,
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.traveller_screen_padding)),
        type = noticeState.notice.message.messageStyle.toMessageType(),
        action = MessageAction.Forward,
        onClick = noticeState.onClick,
      )
    }
    // Keeps the padding-sized gap above the button whether or not the notice is shown.
    Spacer(Modifier.height(dimensionResource(R.dimen.traveller_screen_padding)))
    PrimaryButton(
      text = stringResource(R.string.ticket_purchase_traveller_next),
      onClick = onNext,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = dimensionResource(R.dimen.traveller_screen_padding)),
    )
    // Bottom spacing uses its own dimension, separate from the side padding.
    Spacer(Modifier.height(dimensionResource(R.dimen.traveller_screen_bottom_spacing)))
  }
}

/**
 * Error preview: the warning footer text is set while the message and the notice are null, showing
 * the validation state alone.
 */
@Preview
@Composable
private fun TicketPurchaseTravellerScreenErrorPreview(
  @PreviewParameter(TicketPurchaseTravellerPreviewProvider::class)
  preview: TicketPurchaseTravellerScreenPreviewHolder,
) {
  TetTheme {
    Column(
      modifier = Modifier.background(TetTheme.colors.background.primary),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      TicketPurchaseTravellerScreenContent(
        {},
        {},
        preview.travellers,
        "Du må velge antall reisende før du kan gå videre",
        null,
        null,
        {},
      )
    }
  }
}
