/*
 * Hosts the Compose add-payment-method screen inside the app theme. When the screen asks to open
 * card payment, the fragment launches the activity described by CardPaymentContract, and the
 * returned result goes back to the view model through updateCallbackStatus. The activity title is
 * set once the view exists.
 */
package no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod

import addpaymentmethodscreen.AddPaymentMethodScreen
import addpaymentmethodscreen.AddPaymentMethodViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cardpayment.CardPaymentContract
import extensions.composeView
import localization.getLocalizedString
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.AppTheme

class AddPaymentMethodFragment : Fragment() {

    private val viewModel by viewModel<AddPaymentMethodViewModel>()

    /**
     * Registered as a property initializer because activity result callers must be registered
     * before the fragment reaches the started state; launching happens later from the screen.
     */
    private val resultLauncher =
        registerForActivityResult(CardPaymentContract()) { callback ->
            viewModel.updateCallbackStatus(callback)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeView {
            AppTheme {
                AddPaymentMethodScreen(
                    viewModel = viewModel,
                    handleOnOpenCardPayment = { input -> resultLauncher.launch(input) },
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        requireActivity().title = requireContext().getLocalizedString(R.string.payment_methods_add_method_title)
    }
}
