package no.calvadex.app.component.bottomsheet2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import theme2.ComposeFragment
import theme2.ModalStyle

/** A special package-local version of ComposeFragment designed for material [BottomSheetDialog]. */
abstract class SheetDialogFragment(
    modalStyle: ModalStyle = ModalStyle(),
) : ComposeFragment(modalStyle) {

    /**
     * Always enabled, so back always reaches onSheetBackPressed instead of the dialog default.
     */
    private val backCallback = object : BackCallback {
        override val isEnabled: Boolean get() = true
        override fun onBack() {
            onSheetBackPressed()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackHandlingBottomSheetDialog(requireContext(), theme, backCallback)
    }

    /**
     * No-op by default, so back does nothing unless a subclass overrides this.
     */
    open fun onSheetBackPressed() {}

    /** Shows or hides the sheet's window; the fragment and its state stay. */
    fun setSheetVisibility(visible: Boolean) {
        dialog?.window?.decorView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
