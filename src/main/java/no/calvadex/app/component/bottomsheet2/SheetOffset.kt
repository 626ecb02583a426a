/*
 * Parcelable choice of how a bottom sheet opens: fully expanded, collapsed, or expanded with an
 * offset from a dimension resource, by default sheet_expanded_offset.
 */
package no.calvadex.app.component.bottomsheet2

import android.os.Parcelable
import androidx.annotation.DimenRes
import kotlinx.parcelize.Parcelize
import no.calvadex.app.R

/** Defines how to offset a bottom sheet. */
sealed class SheetOffset : Parcelable {
    @Parcelize
    object FullyExpandedOffset : SheetOffset()

    @Parcelize
    data class ExpandedOffset(
        @DimenRes val amount: Int = R.dimen.sheet_expanded_offset,
    ) : SheetOffset()

    @Parcelize
    object CollapsedOffset : SheetOffset()
}
