/*
 * Shows a bottom sheet where the user pays an outstanding order, with the view model owning the
 * screen state and the payment steps. The fragment draws `uiState` through
 * `OutstandingPaymentContent` and passes taps to the view model as `PaymentConfirmationResult`
 * events. It reacts to the view model's one-off actions in three ways: it starts the Aera web-view
 * contract, opens a Cyrazo redirect, or shows the confirmation modal and dismisses itself. The
 * outcomes of both launchers come back to the view model as `PaymentConfirmed` events, and each
 * time the view is destroyed an empty fragment result is posted under `TAG`.
 */
package no.calvadex.app.feature.fentetix.common.outstandingpayment

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import cyrazo.openCyrazoRedirect
import delegates.argument
import no.calvadex.app.R
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.payment.ui.PaymentMethodManagementFragmentModal
import no.calvadex.app.feature.payment.ui.getIconResId
import no.calvadex.app.feature.payment.ui.setResultListener
import no.calvadex.app.feature.payment.ui.toDisplayText
import app.order.model.OutstandingOrder
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.TetBaseCell
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageStyles.MessageVariant
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import theme2.ComposeFragment

/**
 * Modal that lets the user pay an outstanding order.
 */
class OutstandingPaymentFragmentModal : ComposeFragment() {
    /**
     * Koin evaluates `parametersOf(order)` only when this lazy property is first read, which
     * happens in `onCreateView`, so `order` must already be set by then (`create` does this).
     */
    private val viewModel: OutstandingPaymentViewModel by viewModel { parametersOf(order) }

    /**
     * Assigned only in `create`, and handed to the view model as its parameter.
     */
    private var order by argument<OutstandingOrder>()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. Each result ends up in `onAeraResult`.
     */
    private val aeraLauncher: ActivityResultLauncher<PaymentConfirmation> =
        registerForActivityResult(AeraWebViewActivityContract(), ::onAeraResult)

    /**
     * Used by `openCyrazoRedirect` to start the Cyrazo confirmation page, and its result is mapped
     * in `onActivityResult`.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)

    /**
     * Renders the content with fixed sample values at triple font scale, which exercises the
     * vertical scroll of the column.
     */
    @Preview(fontScale = 3.0f)
    @Composable
    private fun DefaultPreview() {
        TetTheme {
            OutstandingPaymentContent(
                paymentInfoText = "Voi - 15 mai",
                amount = 12.45,
                paymentMethod = PaymentMethod.CyrazoPayment(),
                errorMessage = "This is error text",
                progressButtonState = LoadingState.Default,
                onDismissAction = {},
                onManagePaymentMethods = {},
                onDismissRequest = {},
            )
        }
    }

    /**
     * Stateless: every value and action arrives as a parameter. Note that `onDismissAction` is the
     * callback the pay button invokes.
     */
    @Composable
    private fun OutstandingPaymentContent(
        paymentInfoText: String,
        amount: Double,
        paymentMethod: PaymentMethod?,
        errorMessage: String,
        progressButtonState: LoadingState,
        onDismissAction: () -> Unit,
        onManagePaymentMethods: () -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        // The title is empty, and the close icon calls `onDismissRequest`, which the fragment
        // wires to `dismiss()`.
        TetModalBottomSheet(
            title = "",
            onCloseClicked = onDismissRequest,
        ) {
            // Scrolls vertically so the pay button stays reachable when large fonts push the
            // content past the sheet height.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.outstanding_payment_illustration),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.outstanding_payment_image_spacing)))
                TetText(
                    stringResource(R.string.outstanding_payment_title),
                    Modifier.fillMaxWidth(),
                    style = TetTheme.typography.headline,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.outstanding_payment_section_spacing)))
                TetText(
                    stringResource(R.string.outstanding_payment_description),
                    style = TetTheme.typography.body,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.outstanding_payment_cell_spacing)))
                // The amount is formatted with `Double.toString` before it enters `price_amount`,
                // so `12.45` becomes "12.45" and `12.0` becomes "12.0". The cell's click does
                // nothing.
                TetBaseCell(
                    content = {
                        TetText(paymentInfoText, Modifier.weight(1f))
                        TetText(stringResource(R.string.price_amount, amount.toString()))
                    },
                    onClick = {},
                )
                // The fixed 57 dp gap is the only spacing here not taken from a dimension
                // resource.
                Spacer(modifier = Modifier.height(57.dp))
                // The warning keeps its space but stays invisible while there is no error
                Footer(
                    Modifier
                        .fillMaxWidth()
                        .onCondition(errorMessage.isEmpty()) { alpha(0f) },
                    errorMessage,
                    MessageVariant.Warning,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.outstanding_payment_section_spacing)))
                // Without a payment method, an empty INFO message is shown with no click handler,
                // so the payment-method modal cannot be opened from this row.
                if (paymentMethod != null) {
                    val iconResId = paymentMethod.getIconResId()
                    val displayText = paymentMethod.toDisplayText(LocalContext.current)
                    Message(
                        text = displayText,
                        type = MessageType.INFO,
                        iconOverride = iconResId,
                        onClick = onManagePaymentMethods,
                    )
                } else {
                    Message(
                        text = "",
                        type = MessageType.INFO,
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.outstanding_payment_section_spacing)))
                // `loadingState` follows `progressButtonState` from the UI state, so the view
                // model controls the button's loading display while confirmation runs.
                PrimaryButton(
                    stringResource(R.string.outstanding_payment_pay),
                    onDismissAction,
                    Modifier.fillMaxWidth(),
                    loadingState = progressButtonState,
                )
            }
        }
    }

    /**
     * The listener is registered on `childFragmentManager` before the modal is shown on that same
     * manager, so the modal's result comes back here and is forwarded to the view model. It is
     * scoped to `viewLifecycleOwner`.
     */
    private fun showPaymentMethodModal() {
        setResultListener(
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner,
        ) { result ->
            viewModel.onViewEvent(PaymentConfirmationResult.ReceivedAddPaymentMethodFragmentResult(result = result))
        }

        val modal = PaymentMethodManagementFragmentModal.newInstance(
            modalTitle = this.requireContext().getString(R.string.payment_method_management_title),
            rentalFlowSource = RentalFlowSource.FenteTixFragment,
        )
        modal.showAsDialog(childFragmentManager)
    }

    /**
     * The confirmation modal goes on `parentFragmentManager` before `dismiss()`, because this
     * fragment's child manager is torn down together with it.
     */
    private fun openParentAndDismiss() {
        OutstandingPaymentConfirmationFragmentModal.create()
            .showAsDialog(parentFragmentManager)

        dismiss()
    }

    /**
     * The bundle is empty, so listeners only learn that this modal's view went away, not whether
     * the payment succeeded.
     */
    private fun sendResult() {
        setFragmentResult(TAG, bundleOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeFragmentView {
        // Recomposes the content whenever the view model publishes a new `uiState`.
        val state by viewModel.uiState.collectAsState()
        TetTheme {
            // Handles each one-off event as it is emitted, inside the composition, so launches and
            // the dismissal happen while this view exists.
            LaunchSharedFlowEffect(viewModel.events) {
                when (it) {
                    is PaymentConfirmationAction.AeraConfirmationRequired -> aeraLauncher.launch(it.aeraPaymentDetails)
                    is PaymentConfirmationAction.Dismissed -> openParentAndDismiss()
                    is PaymentConfirmationAction.RequireCyrazoPaymentConfirmation -> activityLauncher.openCyrazoRedirect(it.cyrazoPaymentDetails.paymentUrl, requireContext())
                }
            }

            OutstandingPaymentContent(
                paymentInfoText = state.paymentInfoText,
                amount = state.amount,
                paymentMethod = state.paymentMethod,
                errorMessage = state.errorMessage,
                progressButtonState = state.progressButtonState,
                onDismissAction = { viewModel.onViewEvent(PaymentConfirmationResult.Initial) },
                onManagePaymentMethods = { showPaymentMethodModal() },
                onDismissRequest = { dismiss() },
            )
        }
    }

    /**
     * `onDestroyView` also runs when the view is recreated, for example on a configuration change,
     * so the result is posted on each view teardown, not only on the final close.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sendResult()
    }

    /**
     * Only `RESULT_OK` (confirmed true) and `RESULT_CANCELED` (confirmed false) reach the view
     * model. Any other code is dropped, and no event is sent.
     */
    private fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> viewModel.onViewEvent(PaymentConfirmationResult.PaymentConfirmed(confirmed = true))
            RESULT_CANCELED -> viewModel.onViewEvent(PaymentConfirmationResult.PaymentConfirmed(confirmed = false))
            else -> {}
        }
    }

    /**
     * Any outcome other than `AeraResult.Success` is reported as not confirmed.
     */
    private fun onAeraResult(result: AeraResult) {
        viewModel.onViewEvent(
            PaymentConfirmationResult.PaymentConfirmed(
                confirmed = result is AeraResult.Success,
            ),
        )
    }

    companion object {
        /**
         * Serves both as the fragment-result key in `sendResult` and as this modal's name
         * constant.
         */
        const val TAG = "OutstandingPaymentFragmentModal"

        /**
         * The only way to construct the modal shown here that sets `order` before the view model
         * is created.
         */
        fun create(order: OutstandingOrder): OutstandingPaymentFragmentModal {
            return OutstandingPaymentFragmentModal().apply {
                this.order = order
            }
        }
    }
}
