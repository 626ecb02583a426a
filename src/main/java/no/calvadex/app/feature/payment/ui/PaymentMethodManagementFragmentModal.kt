/*
 * Shows PaymentMethodManagementScreen in a Compose modal, configured by the arguments that
 * newInstance sets. When the screen dismisses after a change, true is written under
 * PAYMENT_METHOD_CHANGED_RESULT_KEY into the previous back stack entry's saved state. On an error,
 * an error result is set instead. Every path then dismisses the modal.
 */
package no.calvadex.app.feature.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import arguments.argument
import arguments.argumentOrDefault
import arguments.booleanArgument
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.renbeto.ds.themes.TetTheme
import theme2.ComposeFragment
import timber.log.Timber

class PaymentMethodManagementFragmentModal : ComposeFragment() {
    companion object {

        /**
         * A caller finds true under this key in its own saved state handle only after a
         * payment-method change.
         */
        const val PAYMENT_METHOD_CHANGED_RESULT_KEY = "PAYMENT_METHOD_CHANGED_RESULT"

        fun newInstance(
            modalTitle: String? = null,
            message: String? = null,
            showCyrazoPaymentMethod: Boolean = true,
            showCardPicker: Boolean = true,
            rentalFlowSource: RentalFlowSource = RentalFlowSource.Unknown,
            paymentFlow: PaymentFlow = PaymentFlow.Ticket,
        ): PaymentMethodManagementFragmentModal = PaymentMethodManagementFragmentModal().apply {
            // Each assignment goes through the delegated argument properties, right after
            // construction and before the fragment is attached.
            this.modalTitle = modalTitle
            this.message = message
            this.showCyrazoPaymentMethod = showCyrazoPaymentMethod
            this.showCardPicker = showCardPicker
            this.rentalFlowSource = rentalFlowSource
            this.paymentFlow = paymentFlow
        }
    }

    private var modalTitle: String? by argument()
    private var message: String? by argument()
    /**
     * Nullable, so an unset value stays null: it is passed on unchanged as isSuccess, while
     * showCardPicker falls back to true.
     */
    private var showCyrazoPaymentMethod: Boolean? by booleanArgument()
    private var showCardPicker: Boolean? by booleanArgument()
    private var rentalFlowSource: RentalFlowSource by argumentOrDefault(RentalFlowSource.Unknown)
    /**
     * When unset, the screen receives PaymentFlow.Ticket, the same default newInstance uses.
     */
    private var paymentFlow: PaymentFlow? by argument()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeFragmentView {
            TetTheme {
                PaymentMethodManagementScreen(
                    modalTitle = modalTitle.orEmpty(),
                    isSuccess = showCyrazoPaymentMethod,
                    message = message,
                    showCardPicker = showCardPicker ?: true,
                    paymentFlow = paymentFlow ?: PaymentFlow.Ticket,
                    onResultDismiss = { requiredPaymentMethodsChanged -> finishWithResult(requiredPaymentMethodsChanged) },
                    onError = { localizedError ->
                        setErrorResult(localizedError)
                        dismissAllowingStateLoss()
                    },
                    onClose = { dismissAllowingStateLoss() },
                )
            }
        }

    /**
     * Only a change writes true under PAYMENT_METHOD_CHANGED_RESULT_KEY to the saved state from
     * previousBackStackEntry; otherwise only dismissAllowingStateLoss() runs.
     */
    private fun finishWithResult(saved: Boolean) {
        if (saved) {
            // findNavController throws IllegalStateException when no NavController is found; it is
            // logged so clearResult and dismissAllowingStateLoss() still run.
            try {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    PAYMENT_METHOD_CHANGED_RESULT_KEY,
                    true,
                )
            } catch (e: IllegalStateException) {
                Timber.d(e)
            }
            clearResult()
        }
        // dismissAllowingStateLoss does not throw when the fragment state has already been saved,
        // so the modal also closes after that point.
        dismissAllowingStateLoss()
    }
}
