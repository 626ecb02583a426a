/*
 * Shows two switches that turn automatic receipt sending on or off, one for periodic tickets and
 * one for single tickets. Taps go to the view model, and each state it emits sets both switches,
 * so what the switches show comes from that state.
 */
package no.calvadex.app.feature.receipt.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import fragments.observe
import no.calvadex.app.databinding.FragmentReceiptsSettingsBinding
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import receiptsettings.ReceiptsSettingsViewModel
import util.ResourceUtils
import viewbinding.viewBinding

class ReceiptsSettingsFragment : Fragment(R.layout.fragment_receipts_settings) {
    private val binding by viewBinding(FragmentReceiptsSettingsBinding::bind)
    private val viewModel by viewModel<ReceiptsSettingsViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            requireActivity().title = ResourceUtils.getString(requireContext(), R.string.profile_orders_title)

            // Clicking toggles the switch on the spot, but the next emitted state overwrites
            // isChecked, so the view model's state decides what the switch finally shows.
            receiptsSettingsAutoSendForPeriodicTicketsSwitch.setOnClickListener {
                viewModel.onAutoSendForPeriodicTicketsClicked()
            }
            receiptsSettingsAutoSendForSingleTicketsSwitch.setOnClickListener {
                viewModel.onAutoSendForSingleTicketsClicked()
            }
        }

        with(binding) {
            observe(viewModel.state) { state ->
                receiptsSettingsAutoSendForPeriodicTicketsSwitch.isChecked = state.isAutoSendForPeriodicTicketsEnabled
                receiptsSettingsAutoSendForSingleTicketsSwitch.isChecked = state.isAutoSendForSingleTicketsEnabled
            }
        }
    }
}
