/*
 * Checks that SpacingItemDecoration turns a dimension resource into equal left and right item
 * offsets and leaves the top and bottom at zero.
 */
package itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpacingItemDecorationTest {
    @Test
    fun spacingFromTheResourcesGoesOnBothSides() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Any dimension that exists in the RecyclerView library will do. The last assertion makes
        // sure it is above zero, since a zero value would let the Rect comparison pass for an
        // empty rectangle.
        val dimen = androidx.recyclerview.R.dimen.fastscroll_default_thickness
        val expected = context.resources.getDimension(dimen).toInt()
        val outRect = Rect()

        SpacingItemDecoration(context, dimen)
            .getItemOffsets(outRect, View(context), RecyclerView(context), RecyclerView.State())

        assertEquals(Rect(expected, 0, expected, 0), outRect)
        assertEquals(true, expected > 0)
    }
}
