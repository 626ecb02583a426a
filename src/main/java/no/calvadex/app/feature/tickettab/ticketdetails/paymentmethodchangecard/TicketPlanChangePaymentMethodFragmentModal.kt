/*
 * Shows a bottom sheet modal where the user picks one of their payment methods for a ticket plan
 * and confirms the change. A Koin view model, created with the ticket plan id, does the work. Its
 * uiState drives the error message, the info dialog and the confirm button's loading state. Its
 * viewEffects stream signals success, which makes the fragment post a result to its parent
 * fragment manager and close. The payment list and the buttons only forward user actions to the
 * view model, so all decisions are made there.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.paymentmethodchangecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import theme2.ComposeFragment
import app.fragment.FragmentArgumentDelegate
import no.calvadex.app.R
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.setFragmentResult
import no.calvadex.app.compose.components.paymentmethodlist.PaymentMethodList
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.text.TextWithActionLink
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class TicketPlanChangePaymentMethodFragmentModal : ComposeFragment() {
    /**
     * Read when ModalContent builds the view model, so it must be assigned, as create does, before
     * the view is composed.
     */
    var ticketPlanId: String by FragmentArgumentDelegate(null)

    companion object {
        // Listeners on the parent fragment manager must register under this same key to hear about
        // a successful change.
        const val CHANGE_PAYMENT_METHOD_KEY = "CHANGE_PAYMENT_METHOD_TICKET_PLAN_KEY"

        fun create(ticketPlanId: String) =
            TicketPlanChangePaymentMethodFragmentModal().apply {
                this.ticketPlanId = ticketPlanId
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        composeFragmentView {
            Content()
        }

    @Composable
    private fun Content() {
        TetTheme {
            ModalContent()
        }
    }

    @Composable
    private fun ModalContent() {
        // The ticket plan id reaches the view model as its Koin parameter.
        val viewModel = koinViewModel<AlroTixChangePaymentMethodViewModel>(
            parameters = { parametersOf(ticketPlanId) },
        )
        val uiState = viewModel.uiState.collectAsState()

        // Only Success is handled. The result is posted before dismiss() so the listener gets it in the
        // same step.
        LaunchSharedFlowEffect(sharedFlow = viewModel.viewEffects) { event ->
            when (event) {
                is PaymentMethodChangeResult.Success -> {
                    parentFragmentManager.setFragmentResult(CHANGE_PAYMENT_METHOD_KEY) {
                        // The result carries no data
                    }
                    dismiss()
                }
            }
        }
        // Closing the sheet posts no result, so a listener only hears of a change through the
        // Success effect.
        TetModalBottomSheet(
            title = stringResource(R.string.ticket_plan_change_payment_method_title),
            onCloseClicked = { dismiss() },
            content = { SheetContent(viewModel, uiState) },
        )
        // The dialog is drawn outside the sheet, and only while dialog is non-null.
        uiState.value.dialog?.let { dialog ->
            TetDialog(state = dialog)
        }
    }

    @Composable
    private fun SheetContent(
        viewModel: AlroTixChangePaymentMethodViewModel,
        uiState: State<TicketPlanChangePaymentMethodViewState>,
    ) {
        // The outer column puts the scrolling content first. The error message and confirm button
        // come after it and sit outside the scroll, so they stay in place.
        Column {
            // With weight fill=false, this part takes only as much height as its content needs, up
            // to the space that is left. A long list then scrolls instead of pushing the button
            // off screen. The interop connection lets these scrolls take part in the hosting
            // View's nested scrolling.
            Column(
                modifier =
                    Modifier
                        .weight(weight = 1f, fill = false)
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .verticalScroll(rememberScrollState()),
            ) {
                TetText(text = stringResource(R.string.ticket_plan_change_payment_method_description))
                val loginInfoText = stringResource(R.string.ticket_plan_change_payment_method_info)
                // The whole info text is the link. Tapping it asks the view model for a dialog,
                // which appears once uiState.dialog becomes non-null.
                TextWithActionLink(
                    text = loginInfoText,
                    underlinedText = loginInfoText,
                    onClick = { viewModel.showDialog() },
                    textStyle = TetTheme.typography.body,
                    color = TetTheme.colors.text.link,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))

                // Selection changes go straight to the view model. The header and add button are
                // hidden, so the user can only choose among methods they already have.
                PaymentMethodList(
                    onStateChanged = {
                        viewModel.onPaymentCardStateChanged(it)
                    },
                    paymentFlow = PaymentFlow.TicketPlan,
                    showHeader = false,
                    showAddButton = false,
                )
            }

            // Shown only while errorMessage is non-null, just above the confirm button.
            uiState.value.errorMessage?.let { errorText ->
                Message(
                    text = errorText,
                    type = MessageType.DANGER,
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
            }
            // Confirming only notifies the view model. Its state sets the button's loading look,
            // and the outcome comes back through errorMessage or the Success effect.
            PrimaryButton(
                text = stringResource(R.string.ticket_plan_change_payment_method_confirm),
                onClick = { viewModel.onConfirmClicked() },
                modifier = Modifier.fillMaxWidth(),
                loadingState = uiState.value.primaryButtonState,
            )
        }
    }
}
