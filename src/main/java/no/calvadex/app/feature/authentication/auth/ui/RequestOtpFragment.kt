/*
 * Collects a country calling code and a phone number and asks RequestOtpViewModel to send a
 * one-time code. Typing is formatted by a watcher fixed to the region of defaultCallingCode, and a
 * second watcher enables the request button only while the field is not blank. The button and the
 * keyboard's done action both call requestOtp. The view model answers through messageEvent, which
 * shows a snackbar and re-enables the button, or through otpRequested, which disables the button
 * and navigates to the OTP screen.
 */
package no.calvadex.app.feature.authentication.auth.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.i18n.phonenumbers.PhoneNumberUtil
import databinding.FragmentRequestOtpBinding
import extensions.hideTheKeyboard
import extensions.onEditorActionDone
import extensions.onTextPartClick
import extensions.setClickableSpans
import no.calvadex.reise.BuildConfig
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import otp.RequestOtpEvent
import otp.RequestOtpViewModel
import resources.string

/**
 * A [Fragment] that lets a user enter their phone number and request an OTP to log in.
 */
class RequestOtpFragment : Fragment(R.layout.fragment_request_otp) {
    private var binding: FragmentRequestOtpBinding? = null
    private val viewModel: RequestOtpViewModel by viewModel()
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    private val defaultCallingCode = 47
    /**
     * This watcher is built once from the region of defaultCallingCode, and the shown code never
     * changes it when another country code is picked.
     */
    private var phoneNumberWatcher =
        PhoneNumberFormattingTextWatcher(
            phoneNumberUtil.getRegionCodeForCountryCode(defaultCallingCode)
        )

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = FragmentRequestOtpBinding.bind(view).apply {
            // Enable formatting of phone number
            phoneNumberEditText.addTextChangedListener(phoneNumberWatcher)
            // Enable / disable request button based on whether we have a phone number entered
            phoneNumberEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) {
                    }

                    // This reads the binding field, which is assigned after the surrounding apply
                    // returns and cleared in onDestroyView, so the safe call turns late changes
                    // into no-ops. An entry of only spaces disables the button.
                    override fun afterTextChanged(editable: Editable?) {
                        binding?.requestOtpProgressButton?.isEnabled = !editable.isNullOrBlank()
                    }
                },
            )
            // Automatically start the request OTP event when the user is done typing phone number
            phoneNumberEditText.onEditorActionDone { requestOtp(false) }

            requestOtpProgressButton.setText(requireContext().string(R.string.general_next))

            textViewInfo.setClickableSpans(
                fullText = requireContext().string(R.string.login_code_otp_consent_text),
                clickable = requireContext().string(R.string.login_phone_number_read_more_action),
                onClick = { openPrivacyPolicy() },
            )
            textViewInfo.onTextPartClick(onClick = { openPrivacyPolicy() })

            toolbar.backButton.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // Request
            requestOtpProgressButton.setOnClickListener { requestOtp(true) }
            requestOtpProgressButton.setButtonAnimationFinishedListener {
                requestOtpProgressButton.isEnabled = true
            }
        }

        // View Model events
        viewModel.messageEvent.observe(viewLifecycleOwner) { eventData ->
            binding?.root?.showSnackBarFromEvent(eventData)
            // The button is re-enabled so another request can be made after the message.
            binding?.requestOtpProgressButton?.isEnabled = true
        }

        viewModel.otpRequested.observe(viewLifecycleOwner) { event ->
            binding?.requestOtpProgressButton?.isEnabled = false
            // launchWhenResumed suspends until the fragment is resumed, so navigation is not
            // attempted while it is paused or stopped.
            lifecycleScope.launchWhenResumed {
                findNavController().navigate(RequestOtpFragmentDirections.toOtpScreen(phoneNumber = event.phoneNumber))
            }
        }

        // The three codes listed first below are filtered out here, so each one appears only once
        // in the list.
        val supportedCallingCodes =
            phoneNumberUtil.supportedCallingCodes
                .toSet()
                .filter { (it != 45 && it != 46 && it != 47) }
                .sorted()
        // Only this one build flavor adds the extra code 0, and every other flavor adds nothing.
        val specialCallingCodes =
            if (BuildConfig.FLAVOR == "ruterProd") {
                listOf(
                    0,
                )
            } else {
                emptyList()
            }
        val specialCountriesCallingCodes = listOf(47, 46, 45)
        // The order is 47, 46, 45, then 0 in that flavor, then the remaining codes in ascending
        // order. Each is shown as "+ " plus the number, so the first entry and the default is "+
        // 47".
        val allCountriesWithSpecialCases = specialCountriesCallingCodes + specialCallingCodes + supportedCallingCodes
        val adapter =
            object : ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_list_item_1,
                allCountriesWithSpecialCases.map { "+ $it" },
            ) {
                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup,
                ): View =
                    super.getView(position, convertView, parent).apply {
                        // Each dropdown row gets an accessibility description built from its
                        // position.
                        contentDescription = formatCountryCode(position)
                    }
            }

        binding!!.countryCodeAutoCompleteTextView.apply {
            setAdapter(adapter)
            // Passing false to setText stops this text change from starting dropdown filtering.
            setText(adapter.getItem(0).toString(), false)
            setOnItemClickListener { _, _, index, _ ->
                setText(adapter.getItem(index).toString(), false)
                contentDescription = formatCountryCode(index)
            }
            // This describes the default first entry, and the item listener keeps the description
            // in step with later picks.
            contentDescription = formatCountryCode(0)
        }
    }

    private fun openPrivacyPolicy() {
        val openUrl = Intent(Intent.ACTION_VIEW, Uri.parse(requireContext().string(R.string.ruter_privacy_url)))
        startActivity(openUrl)
    }

    /**
     * Joins the localized label with the adapter item, for example "<label> + 47" for index 0; it
     * requires the binding to be set.
     */
    private fun formatCountryCode(index: Int): String {
        val countryCode = requireContext().string(R.string.login_phone_country_code)
        return "$countryCode ${binding!!.countryCodeAutoCompleteTextView.adapter.getItem(index)}"
    }

    /**
     * Called with true from the button and false from the done key. It hides the keyboard and
     * sends both texts as displayed, including the "+ " prefix and the watcher's formatting, with
     * no parsing done here.
     */
    private fun requestOtp(userInitiated: Boolean) {
        requireView().hideTheKeyboard()
        viewModel.handleEvent(
            RequestOtpEvent.Request(
                binding!!.countryCodeAutoCompleteTextView.text.toString(),
                binding!!.phoneNumberEditText.text.toString(),
                userInitiated,
            ),
        )
    }
}
