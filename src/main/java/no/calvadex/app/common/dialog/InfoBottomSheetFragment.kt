package no.calvadex.app.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.setFragmentResult
import arguments.argument
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.createResourceProvider
import no.calvadex.app.common.extensions.runAfterLayout
import app.ui.binding.MaterialPanelBinding

/**
 * Bottom sheet for showing information about something to Users.
 * If you want negative or positive results from the dialog use [CommonDialogFragment]
 */
class InfoBottomSheetFragment : BottomSheetDialogFragment() {
    companion object Factory {
        /**
         * Create a new [InfoBottomSheetFragment] instance
         * @param [titleRes] The title of the sheet
         * @param [messageRes] The message to show
         * @param [imageResource] The image to show in the center of the sheet
         * @param [actionButtonTextRes] The text for the action button
         */
        fun newInstance(
            @StringRes titleRes: Int,
            @StringRes messageRes: Int,
            @DrawableRes imageResource: Int,
            @StringRes actionButtonTextRes: Int = AppResources.StringIds.defaultButtonText
        ) = InfoBottomSheetFragment().apply {
            this.title = titleRes
            this.message = messageRes
            this.imgResource = imageResource
            this.actionButtonText = actionButtonTextRes
        }
    }

    private var title: Int? by argument()

    private var message: Int? by argument()

    private var imgResource: Int? by argument()

    private var actionButtonText: Int? by argument()

    /**
     * The binding is only valid between onCreateView and onDestroyView. bindViews uses !!, so it
     * must only run inside that window.
     */
    private var binding: MaterialPanelBinding? = null

    private fun bindViews() {
        runAfterLayout(3)
        binding!!.apply {
            subtitleText.text = createResourceProvider().getString(title!!)
            titleText.text = createResourceProvider().getString(message!!)
            icon.setImageResource(imgResource!!)
            materialButton.text = createResourceProvider().getString(actionButtonText!!)
            materialButton.setOnClickListener {
                onActionClicked(it)
            }
        }
    }

    /**
     * The fragment's tag doubles as the request key. A sheet shown without a tag sends nothing,
     * and the empty bundle only signals that the action button was pressed. Closing by back or
     * swipe sends no result.
     */
    private fun onActionClicked(view: View) {
        // The fragment's tag serves as the request key for the result
        tag?.let { requestKey ->
            setFragmentResult(requestKey, Bundle.EMPTY)
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MaterialPanelBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the destroyed view hierarchy is not kept alive by the
        // fragment.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }
}
