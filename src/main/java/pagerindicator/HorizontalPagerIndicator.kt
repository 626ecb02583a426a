/*
 * Draws a row of dots for a pager, one 8 dp circle per page, with the current page's dot in the
 * active colour and every other dot in the inactive one.
 */
package pagerindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * pageCount comes from the caller, not from pagerState, so zero draws an empty row.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then 8 dp of padding.
    Row(modifier = modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // If currentPage is outside 0 until pageCount, no dot is active.
        repeat(pageCount) { page ->
            Box(
                Modifier
                    .size(8.dp)
                    .background(if (page == pagerState.currentPage) activeColor else inactiveColor, CircleShape),
            )
        }
    }
}
