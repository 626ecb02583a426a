/*
 * Shows a bottom-sheet information modal with a caption string, a message from a string resource,
 * a tinted icon and a close button. newInstance stores the four values through argument delegates.
 * getTheme then picks a modal theme style from modalStyleColor, and onViewCreated picks a
 * background tint from the same value, fills the bound views and makes the action button dismiss
 * the sheet.
 */
package no.calvadex.app.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import delegates.argument
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import no.calvadex.app.AppResources
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.createResourceProvider
import no.calvadex.app.common.extensions.runAfterLayout
import no.calvadex.app.common.extensions.setBackgroundTint
import no.calvadex.app.common.extensions.setImageTintResource
import theme2.ThemeColor
import no.calvadex.app.databinding.FragmentModalCommonInformationBinding

class ModalCommonInformationFragment : BottomSheetDialogFragment() {
    companion object Factory {
        /**
         * This factory sets all four values that getTheme and onViewCreated later read, so it is
         * the way to build this fragment.
         */
        fun newInstance(
            title: String,
            @StringRes messageRes: Int,
            @ColorRes iconColor: Int = AppResources.ColorIds.modalIconDefault,
            modalStyleColor: ThemeColor = ThemeColor.Default
        ) = ModalCommonInformationFragment().apply {
            this.title = title
            this.message = messageRes
            this.iconColor = iconColor
            this.modalStyleColor = modalStyleColor
        }
    }

    private val binding by fragmentViewBinding(FragmentModalCommonInformationBinding::bind)

    private var title: String by argument()

    private var message: Int by argument()

    private var modalStyleColor: ThemeColor by argument()

    private var iconColor: Int by argument()

    /**
     * The when has no else branch and is still exhaustive, so ThemeColor has exactly these five
     * values; for example, Ocean gives modalThemeOcean.
     */
    override fun getTheme(): Int =
        when (modalStyleColor) {
            ThemeColor.Grey -> AppResources.AppThemeStyles.modalThemeGrey
            ThemeColor.Earth -> AppResources.AppThemeStyles.modalThemeEarth
            ThemeColor.Ocean -> AppResources.AppThemeStyles.modalThemeOcean
            ThemeColor.Yellow -> AppResources.AppThemeStyles.modalThemeYellow
            ThemeColor.Default -> AppResources.AppThemeStyles.modalThemeDefault
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(AppResources.IntegerIds.fragmentModalCommonInformation, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        runAfterLayout(3)
        // Ocean maps to modalBackgroundOcean, while Earth and Grey share the grey background; the
        // else branch is reached only by Default, the one value not listed.
        val backgroundColor: Int =
            when (modalStyleColor) {
                ThemeColor.Grey -> resources.getColor(AppResources.ColorIds.modalBackgroundGrey)
                ThemeColor.Earth -> resources.getColor(AppResources.ColorIds.modalBackgroundGrey)
                ThemeColor.Ocean -> resources.getColor(AppResources.ColorIds.modalBackgroundOcean)
                ThemeColor.Yellow -> resources.getColor(AppResources.ColorIds.modalBackgroundYellow)
                else -> resources.getColor(AppResources.ColorIds.modalBackgroundDefault)
            }
        binding.fragmentModalCommonInformation.setBackgroundTint(backgroundColor)
        binding.captionText.text = title
        binding.titleText.text = createResourceProvider().getString(message)
        // iconColor is a color resource id, modalIconDefault unless the caller passed another, and
        // it is applied as the icon's tint.
        binding.modalCommonIconInfoImageView.setImageTintResource(iconColor)
        binding.actionButton.setOnClickListener {
            onCloseClicked(it)
        }
    }

    /**
     * Closing sends no fragment result, unlike CommonDialogFragment, so callers learn nothing
     * about how the sheet was closed.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
