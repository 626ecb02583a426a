/*
 * Shows the payment-method step as a scrolling body above a fixed footer with an optional warning
 * and a primary button, plus an optional dialog on top. The public composable sends the top bar's
 * back action to handleBackPress and passes its column scope and scroll behavior to
 * PaymentMethodTopBarContent. That function maps view-state fields to plain values and wraps each
 * callback so it sends one AlroTixViewAction. Apart from the remembered scroll position, the
 * layout holds no state of its own, and every change comes back as a new viewState.
 */
package app.alrotix.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.AppResources
import no.calvadex.app.compose.components.paymentmethodlist.PaymentMethodList
import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState
import no.calvadex.app.feature.tickettab.alrotix.AlroTixRegistrationViewState
import no.calvadex.app.feature.tickettab.alrotix.AlroTixViewAction
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.text.TextWithActionLink
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * Payment method step of recurring sale registration. Every user input leaves as a
 * AlroTixViewAction through onViewEvent, and back navigation depends on hasPassengerStep.
 */
@Composable
fun AlroTixRegistrationPaymentMethodScreen(
    navHostController: NavHostController,
    viewState: AlroTixRegistrationViewState,
    hasPassengerStep: Boolean,
    onViewEvent: (AlroTixViewAction) -> Unit,
) {
    // The content lambda runs with a ColumnScope receiver and gets the scroll behavior as its
    // argument, and both are passed on as ordinary parameters.
    ColumnWithTopAppBar(
        title = stringResource(id = AppResources.StringIds.paymentMethodScreenTitle),
        onNavigateUp = { handleBackPress(hasPassengerStep, onViewEvent, navHostController) },
        content = { PaymentMethodTopBarContent(viewState, onViewEvent, this, it) },
    )
}

// Returns to the passenger step when there is one, otherwise leaves the screen.
private fun handleBackPress(
    hasPassengerStep: Boolean,
    onViewEvent: (AlroTixViewAction) -> Unit,
    navHostController: NavHostController,
) {
    // The Boolean that popBackStack returns is discarded, so nothing else happens when there is no
    // entry to pop.
    if (hasPassengerStep) onViewEvent(AlroTixViewAction.PassengerClicked) else navHostController.popBackStack()
}

/**
 * Reads fields from viewState and wraps each callback so it sends exactly one AlroTixViewAction.
 * This keeps PaymentMethodContent free of the view-state and action types.
 */
@Composable
private fun PaymentMethodTopBarContent(
    viewState: AlroTixRegistrationViewState,
    onViewEvent: (AlroTixViewAction) -> Unit,
    columnScope: ColumnScope,
    topAppBarValue: TopAppBarScrollBehavior,
) {
    columnScope.apply {
        // The primary button sends TermsClicked, not a payment action. The chosen method is sent
        // separately as SelectPaymentMethod each time the list reports a new PaymentSendState.
        PaymentMethodContent(
            showActionLink = viewState.isCyrazoEnabled,
            dialogContent = viewState.dialog,
            errorMessage = viewState.errorMessage,
            onActionLinkClick = { onViewEvent(AlroTixViewAction.NotificationsClicked) },
            onPrimaryButtonClick = { onViewEvent(AlroTixViewAction.TermsClicked) },
            onPaymentMethodSelected = { onViewEvent(AlroTixViewAction.SelectPaymentMethod(it)) },
        )
    }
}

/**
 * Pins the warning footer and the button to the bottom of the screen, while the heading, list and
 * message scroll above them.
 */
@Composable
private fun PaymentMethodContent(
    showActionLink: Boolean,
    dialogContent: DialogContent?,
    errorMessage: String?,
    onActionLinkClick: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onPaymentMethodSelected: (PaymentSendState) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(id = AppResources.Dimens.contentPadding))
                .padding(bottom = dimensionResource(id = AppResources.Dimens.contentPadding)),
    ) {
        // Inside the outer Column, weight(1f) gives this column all the height left after the
        // footer, spacers and button, and the column scrolls within that height when its content
        // is taller.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
        ) {
            TetText(text = stringResource(id = AppResources.StringIds.paymentMethodHeading))
            // The action link appears only when isCyrazoEnabled is true; tapping it sends
            // NotificationsClicked.
            if (showActionLink) {
                TextWithActionLink(
                    text = stringResource(id = AppResources.StringIds.paymentMethodActionLink),
                    underlinedText = stringResource(id = AppResources.StringIds.paymentMethodActionLink),
                    textStyle = TetTheme.typography.body,
                    color = TetTheme.colors.text.link,
                    onClick = onActionLinkClick,
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = AppResources.Dimens.sectionSpacing)))
            // Selection goes straight to SelectPaymentMethod. The list always uses the TicketPlan
            // flow.
            PaymentMethodList(
                paymentFlow = PaymentFlow.TicketPlan,
                onStateChanged = onPaymentMethodSelected,
            )
            Spacer(modifier = Modifier.weight(1f))
            // The friendly message is the last item in the scrolling part, so on short screens it
            // may only appear after scrolling past the list.
            Message(
                text = stringResource(id = AppResources.StringIds.paymentMethodMessage),
                type = MessageType.FRIENDLY,
            )
        }

        // The footer and its spacer appear only when errorMessage is non-null. Keeping the spacer
        // inside the let means there is no extra gap when there is no error.
        errorMessage?.let {
            Spacer(modifier = Modifier.height(dimensionResource(id = AppResources.Dimens.contentPadding)))
            Footer(
                Modifier,
                text = it,
                type = MessageStyles.MessageVariant.Warning,
            )
        }
        // This spacer is always present, so the button keeps the same gap whether or not the
        // warning footer is shown.
        Spacer(modifier = Modifier.height(dimensionResource(id = AppResources.Dimens.contentPadding)))
        PrimaryButton(
            stringResource(id = AppResources.StringIds.primaryButtonLabel),
            onPrimaryButtonClick,
            Modifier.fillMaxWidth(),
        )
    }
    // The dialog is emitted outside the outer Column, so it is not laid out as a column child. It
    // is shown whenever viewState.dialog is non-null.
    dialogContent?.let {
        TetDialog(state = it)
    }
}
