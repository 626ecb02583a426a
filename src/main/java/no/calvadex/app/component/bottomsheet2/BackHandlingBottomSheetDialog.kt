/*
 * Bottom sheet dialog that sends each back press to its BackCallback while the callback is
 * enabled, and otherwise to the normal dialog handling; the dialog is made non-cancelable when it
 * is built.
 */
package no.calvadex.app.component.bottomsheet2

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Special package-local version of [BottomSheetDialog] that handles onBackPressed. */
internal class BackHandlingBottomSheetDialog(
    context: Context,
    @StyleRes theme: Int,
    private val callback: BackCallback,
) : BottomSheetDialog(context, theme) {
    init {
        setCancelable(false)
    }

    override fun onBackPressed() {
        if (callback.isEnabled) {
            callback.onBack()
        } else {
            super.onBackPressed()
        }
    }
}
