/*
 * Shows the user's saved payment cards in a vertical list, with an add button and a loading
 * indicator. onCreateView finds four required views and wraps them in the binding, or throws
 * naming the first view it could not find. onViewCreated then relies on that binding being set: it
 * wires the adapter, forwards add taps to the view model and observes the card list and loading
 * flag. onResume asks the view model for the cards again each time the fragment comes back to the
 * foreground.
 */
package no.calvadex.app.feature.profile.paymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentListPaymentMethodsBinding
import localization.getLocalizedString
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentmethodlist.ListPaymentMethodsViewModel
import paymentmethodlist.PaymentMethodClickListener
import paymentmethodlist.PaymentMethodsAdapter

class ListPaymentMethodsFragment : Fragment() {

    private val viewModel by viewModel<ListPaymentMethodsViewModel>()

    private lateinit var binding: FragmentListPaymentMethodsBinding
    /**
     * Created in onViewCreated before the observer that feeds it card items is registered, so
     * updates always find it set.
     */
    private lateinit var adapter: PaymentMethodsAdapter

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_list_payment_methods, container, false)

        // Id of the view being looked up, reported if it is missing from the layout
        var missingViewId = R.id.add_payment_option_button
        // Each successful lookup moves missingViewId on to the next view before it is searched, so
        // at the throw it names the first one not found; for example, if the button and empty view
        // exist but the RecyclerView does not, the message names
        // payment_options_list_recyclerview.
        val addPaymentOptionButton = view.findViewById<Button>(R.id.add_payment_option_button)
        if (addPaymentOptionButton != null) {
            missingViewId = R.id.empty_list_view
            val emptyListView = view.findViewById<TextView>(R.id.empty_list_view)
            if (emptyListView != null) {
                missingViewId = R.id.payment_options_list_recyclerview
                val paymentOptionsListRecyclerView =
                    view.findViewById<RecyclerView>(R.id.payment_options_list_recyclerview)
                if (paymentOptionsListRecyclerView != null) {
                    missingViewId = R.id.payment_options_progress_bar
                    val paymentOptionsProgressBar = view.findViewById<ProgressBar>(R.id.payment_options_progress_bar)
                    if (paymentOptionsProgressBar != null) {
                        // The root cast requires the layout's top element to be a
                        // ConstraintLayout, otherwise it fails with ClassCastException.
                        binding =
                            FragmentListPaymentMethodsBinding(
                                view as ConstraintLayout,
                                addPaymentOptionButton,
                                emptyListView,
                                paymentOptionsListRecyclerView,
                                paymentOptionsProgressBar,
                            )
                        return binding.root
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which makes the error
        // message readable.
        val missingId: String = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onResume() {
        // The fetch runs on every resume, not only on first creation, so the list reloads each
        // time the fragment returns to the foreground.
        viewModel.getPaymentCards()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().title = requireContext().getLocalizedString(R.string.profile_payment_method_title)

        adapter = PaymentMethodsAdapter(PaymentMethodClickListener(this))
        binding.paymentOptionsListRecyclerview.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.paymentOptionsListRecyclerview.adapter = adapter

        binding.addPaymentOptionButton.setOnClickListener { viewModel.onAddPaymentCardTapped() }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // adapter and binding from an old view are not touched.
        viewModel.paymentMethods.observe(viewLifecycleOwner) { adapter.updateCardItems(it) }

        // isVisible switches between VISIBLE and GONE, so the progress bar takes no space while
        // not loading.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.paymentOptionsProgressBar.isVisible = isLoading
        }
    }
}
