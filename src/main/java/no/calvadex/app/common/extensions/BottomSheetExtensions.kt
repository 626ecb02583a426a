/*
 * Sets the sheet state of a Material BottomSheetDialog by finding its design_bottom_sheet
 * FrameLayout and assigning the value to that view's BottomSheetBehavior.
 */
package no.calvadex.app.common.extensions

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetDialog.setBottomSheetState(state: Int) {
    BottomSheetBehavior.from(findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
        this.state = state
    }
}
