/*
 * Shows a bottom sheet that explains a passenger discount, choosing between summer and family
 * texts from a flag given to newInstance. The flag is kept through the argument delegate,
 * onCreateView inflates the layout and wires the dismiss button, and onViewCreated then fills the
 * title and subtitle.
 */
package no.calvadex.app.feature.ticket.purchase.passengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import delegates.argument
import no.calvadex.app.AppResources
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.databinding.DialogFamilyDiscountBinding

/**
 * Dialog for information about Family type discount
 */
class FamilyDiscountDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(
            shouldShowSummerDiscount: Boolean,
        ): FamilyDiscountDialog =
            FamilyDiscountDialog().apply {
                // The flag must be set here, before the fragment is shown, because onViewCreated
                // reads it.
                this.shouldShowSummerDiscount = shouldShowSummerDiscount
            }
    }

    private var shouldShowSummerDiscount by argument<Boolean>()

    private val binding by fragmentViewBinding(DialogFamilyDiscountBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This local binding shadows the class property, which is first read later, in
        // onViewCreated.
        val binding = DialogFamilyDiscountBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view from onCreateView exists, so the binding property can reach
        // titleText and subtitleText.
        updateSummerDiscountText()
    }

    private fun updateSummerDiscountText() {
        // True shows the summer title and description, and false shows the family ones.
        if (shouldShowSummerDiscount) {
            binding.titleText.text =
                binding.root.context.getString(AppResources.StringIds.summerDiscountTitle)
            binding.subtitleText.text =
                binding.root.context.getString(
                    AppResources.StringIds.summerDiscountDescription,
                )
        } else {
            binding.titleText.text =
                binding.root.context.getString(AppResources.StringIds.familyDiscountTitle)
            binding.subtitleText.text =
                binding.root.context.getString(
                    AppResources.StringIds.familyDiscountDescription,
                )
        }
    }
}
