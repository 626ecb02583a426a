/*
 * Routes nested scroll and fling events from child content into the sheet state: upward pre-scroll
 * drags the sheet before the child scrolls, downward post-scroll drags it with what the child left
 * over, and flings settle the sheet unless it was expanded. A session object is created on the
 * first post-scroll, gets the expanded flag at pre-fling, and is read and cleared at post-fling,
 * so the next gesture starts with a new session.
 */
package no.renbeto.ds.component.bottomsheet

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.absoluteValue

/**
 * Interprets nested scroll events to allow the bottom sheet to expand, collapse and scroll the child content.
 */
internal class TetBottomSheetNestedScrollingConnection(val state: TetBottomSheetState) :
  NestedScrollConnection {
  private var flingState: NestedScrollingSession? = null
  override fun onPostScroll(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource,
  ): Offset {
    // Creates the session only once per gesture; it lives until onPostFling clears it.
    val session = if (flingState != null) flingState else NestedScrollingSession().also { flingState = it }
    val delta = available.y
    if (delta > 0) {
      // When the session recorded an expanded sheet, downward leftovers are left for the parent.
      return if (session!!.flingAsExpanded != true) {
        val offset: Float = delta.absoluteValue
        // Clamping caps the consumed amount at the available delta, e.g. delta 30 with drag
        // returning 50 reports 30.
        val result: Float = state.drag(delta).coerceIn(-1f * offset, offset)
        Offset(0f, result)
      } else Offset.Zero
    }
    return super.onPostScroll(consumed, available, source)
  }

  override fun onPreScroll(
    available: Offset,
    source: NestedScrollSource,
  ): Offset {
    val delta = available.y
    if (delta < 0) {
      val offset = delta.absoluteValue
      val result: Float = state.drag(delta).coerceIn(-1f * offset, offset)
      return Offset(0f, result)
    }
    return Offset.Zero
  }

  override suspend fun onPreFling(available: Velocity): Velocity {
    val isExpanded = state.expanded.value
    flingState?.apply {
      flingAsExpanded = isExpanded
    }
    return if (isExpanded) {
      super.onPreFling(available)
    } else {
      // A sheet that is not expanded consumes the whole fling velocity, so the child gets none.
      state.settle(available.y)
      return available
    }
  }

  override suspend fun onPostFling(
    consumed: Velocity,
    available: Velocity,
  ): Velocity {
    val state = flingState
    flingState = null
    // A null session or one marked expanded skips settling.
    if (state?.flingAsExpanded == false) {
      this.state.settle(available.y)
    }
    return Velocity.Zero
  }
}
