/*
 * Shows NoPreviousPictureContent inside a modal dialog fragment wrapped in TetTheme, with the
 * close button calling dismiss. Once the view exists it passes 3 to the dialog's bottom sheet
 * state. Every onStop posts an empty fragment result under a private key, so a listener hears
 * about it however the modal goes away, and again each time the fragment stops.
 */
package nopicture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.setBottomSheetState
import no.renbeto.ds.themes.TetTheme
import theme2.ComposeFragment

class NoPreviousPictureFragmentModal : ComposeFragment() {
    companion object {
        fun newInstance(): NoPreviousPictureFragmentModal {
            return NoPreviousPictureFragmentModal()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeFragmentView {
            TetTheme {
                NoPreviousPictureContent(onClose = { dismiss() })
            }
        }
    }

    /**
     * The bundle is empty; the key alone carries the signal.
     */
    private fun sendNoPreviousPictureResult() {
        setFragmentResult(
            NO_PREVIOUS_PICTURE_RESULT_KEY,
            bundleOf(),
        )
    }

    /**
     * The safe cast leaves the sheet unchanged when the dialog is null or is not a
     * BottomSheetDialog.
     */
    private fun expandBottomSheet() {
        (dialog as? BottomSheetDialog)?.setBottomSheetState(3)
    }

    override fun onStop() {
        super.onStop()
        sendNoPreviousPictureResult()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        expandBottomSheet()
    }
}

private const val NO_PREVIOUS_PICTURE_RESULT_KEY = "noPreviousPictureResultKey"
