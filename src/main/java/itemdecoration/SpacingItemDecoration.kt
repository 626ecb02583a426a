/*
 * Adds equal horizontal padding to every RecyclerView item, leaving the top and bottom offsets as
 * given.
 */
package itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    context: Context,
    @DimenRes spacing: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Converted to whole pixels once; in a horizontal list neighbours end up twice this apart, so
     * 8px per side gives 16px.
     */
    private val spacing: Int = context.resources.getDimension(spacing).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = spacing
        outRect.right = spacing
    }
}
