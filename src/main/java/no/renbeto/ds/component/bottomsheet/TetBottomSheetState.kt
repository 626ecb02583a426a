/*
 * Keeps a bottom sheet's position as a fraction from 0, fully expanded, to 1, collapsed, and maps
 * it to pixels using layout metrics passed in through setMetrics. Derived states compute the
 * expanded top, the peek height and the pixel span between them, so they follow both new metrics
 * and new offsets. drag moves the fraction by a pixel delta, while settle and animateTo animate it
 * to an anchor and then record the nearest anchor as currentMode. Every offset change goes through
 * dispatchOffset, which reports it to onDragUpdate.
 */
package no.renbeto.ds.component.bottomsheet

import androidx.annotation.FloatRange
import androidx.compose.animation.core.animate
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.math.abs
import kotlin.math.max

class TetBottomSheetState(
    val initialMode: BottomSheetAnchor,
    val velocityThreshold: Float = 750f,
    val skipHalfExpanded: Boolean = true,
    val minHeight: Int = 200,
    @param:FloatRange(from = 0.0, to = 1.0)
    val positionalThreshold: Float = .2f,
    val onDragUpdate: (
        dragState: BottomSheetDragState,
        offset: Float,
        offsetPx: Int,
        expandFraction: Float
    ) -> Unit,
) {
    private val metricsState = mutableStateOf(TetBottomSheetLayoutMetrics())
    /**
     * Position fraction, from 0 expanded to 1 collapsed; only dispatchOffset writes it.
     */
    private val mutableOffset = mutableFloatStateOf(0f)
    val offset: FloatState get() = mutableOffset
    private val mutableCurrentMode = mutableStateOf(initialMode)
    val currentMode: State<BottomSheetAnchor> get() = mutableCurrentMode

    val anchorPixels = derivedStateOf { computeAnchorPixels() }
    val expandedHeight = derivedStateOf { computeExpandedHeight() }
    val expanded = derivedStateOf { computeExpanded() }
    val currentOffset = derivedStateOf { computeCurrentOffset() }
    val expandFraction = derivedStateOf { computeExpandFraction() }
    private val offsetRange by derivedStateOf { computeCollapsedOffset() }
    val peekHeight = derivedStateOf { computePeekHeight() }
    val sheetHeight = derivedStateOf { metricsState.value.totalHeight }
    private val anchors by derivedStateOf { computeAnchors() }

    /**
     * Turns a pixel delta into a fraction of offsetRange, clamps the result to 0..1 and returns
     * the pixels actually moved. With a range of 800 and an offset of 0.9, a delta of 200 would
     * give 1.15, is clamped to 1, and returns 80.
     */
    fun drag(delta: Float): Float {
        val range = offsetRange.toFloat()
        val oldOffset = offset.floatValue
        val newOffset = (delta / range + offset.floatValue).coerceIn(0f, 1f)
        dispatchOffset(
            value = newOffset,
            dragState = BottomSheetDragState.Drag
        )
        return (newOffset - oldOffset) * range
    }

    /**
     * The sheet is placed at initialMode's anchor only when the previous metrics were empty. If
     * initialMode has no anchor, such as HalfExpanded while skipHalfExpanded is set, it falls back
     * to 0, fully expanded.
     */
    fun setMetrics(newMetrics: TetBottomSheetLayoutMetrics) {
        val wasEmpty = metricsState.value.isEmpty
        metricsState.value = newMetrics
        if (wasEmpty) {
            dispatchOffset(
                value = anchors[initialMode] ?: 0f,
                dragState = BottomSheetDragState.Initial
            )
        }
    }

    private fun findClosestAnchor(): BottomSheetAnchor {
        return findClosestAnchorEntry().first
    }

    // Anchor fractions: 0 is fully expanded, 1 is collapsed
    private fun computeAnchors(): Map<BottomSheetAnchor, Float> = when {
        skipHalfExpanded -> mapOf(
            BottomSheetAnchor.Expanded to 0f,
            BottomSheetAnchor.Collapsed to 1f
        )

        else -> mapOf(
            BottomSheetAnchor.Expanded to 0f,
            BottomSheetAnchor.HalfExpanded to .5f,
            BottomSheetAnchor.Collapsed to 1f
        )
    }

    private fun computeAnchorPixels(): Map<BottomSheetAnchor, Int> =
        anchors.mapValues { (_, anchor) ->
            mapFractionToPx(
                fraction = anchor,
                baseOffset = expandedHeight.value,
                range = offsetRange
            )
        }

    /**
     * Pixel span that the fraction moves across. With total 2000, expanded top 1000, peek 100 and
     * footer 100, the range is 800, so a fraction of 0.5 maps to 1000 + 400 = 1400 px.
     */
    private fun computeCollapsedOffset(): Int = metricsState.value.totalHeight -
            expandedHeight.value -
            peekHeight.value - metricsState.value.footerContentHeight

    private fun computeCurrentOffset(): Int = mapFractionToPx(
        fraction = offset.floatValue,
        baseOffset = expandedHeight.value,
        range = offsetRange
    )

    /**
     * With skipHalfExpanded, the top sits just above the body, footer and peek content, but never
     * above minHeight. For example, total 2000, body 800, footer 100 and peek 100 give 1000.
     * Otherwise the top is always minHeight.
     */
    private fun computeExpandedHeight(): Int {
        val metrics = metricsState.value

        return if (skipHalfExpanded) {
            val top = metrics.totalHeight - (
                    metrics.bodyContentHeight +
                            metrics.footerContentHeight +
                            metrics.peekContentHeight
                    )

            max(top, minHeight)
        } else minHeight
    }

    /**
     * It falls linearly from 0.5 at offset 0 to 0 at offset 0.5, and stays 0 for larger offsets.
     * In skip mode it is 0 unless the sheet opens all the way to minHeight.
     */
    private fun computeExpandFraction(): Float = when {
        (skipHalfExpanded && minHeight == expandedHeight.value) || !skipHalfExpanded -> {
            (1f - offset.floatValue - .5f).coerceIn(0f, 1f)
        }

        else -> 0f
    }

    private fun computeExpanded(): Boolean = offset.floatValue <= 0f

    /**
     * Without measured peek content, a fifth of the total height is used, for example 400 px out
     * of 2000.
     */
    private fun computePeekHeight(): Int {
        val metrics = metricsState.value

        return if (metrics.peekContentHeight == 0) {
            (metricsState.value.totalHeight * .2).toInt()
        } else {
            metricsState.value.peekContentHeight
        }
    }

    /**
     * The offset is written before the callback, so the derived pixel offset and expand fraction
     * that it reads already reflect the new value.
     */
    private fun dispatchOffset(value: Float, dragState: BottomSheetDragState) {
        mutableOffset.floatValue = value
        onDragUpdate.invoke(dragState, value, currentOffset.value, expandFraction.value)
    }

    private fun mapFractionToPx(
        @FloatRange(from = 0.0, to = 1.0) fraction: Float,
        baseOffset: Int,
        range: Int
    ): Int =
        (baseOffset + range * fraction.coerceIn(.0f, 1f)).toInt()

    private fun findClosestAnchorEntry(): Pair<BottomSheetAnchor, Float> {
        val currentOffset = offset.floatValue
        val closestAnchor = anchors.minByOrNull { abs(currentOffset - it.value) }
            ?: return anchors.entries.firstOrNull()?.let { it.key to it.value }
            ?: (BottomSheetAnchor.Expanded to 0f)
        return closestAnchor.key to closestAnchor.value
    }

    /**
     * Relies on the anchor map keeping its insertion order of ascending fractions. A positive
     * velocity steps to the next, more collapsed anchor and a negative one to the previous anchor,
     * clamped at both ends, so a fast fling down from 0.5 lands on 1.
     */
    private fun findTargetAnchor(currentAnchor: Float, velocity: Float): Float {
        val anchorList = anchors.values.toList()
        val closestAnchorIndex =
            anchorList.indices.minByOrNull { abs(currentAnchor - anchorList[it]) } ?: 0
        val targetIndex = if (velocity > 0) closestAnchorIndex + 1 else closestAnchorIndex - 1

        return anchorList[targetIndex.coerceIn(0, anchorList.size - 1)]
    }

    private fun applyAnimationFrame(value: Float, velocity: Float) {
        dispatchOffset(
            value = value,
            dragState = BottomSheetDragState.Animation
        )
    }

    /**
     * The pixel velocity is divided by offsetRange, so the animation starts at a matching speed in
     * fraction units.
     */
    private suspend fun animateToFraction(fraction: Double, velocity: Float = 0f) {
        animate(
            offset.floatValue,
            fraction.toFloat(),
            velocity / offsetRange.toFloat(),
            block = ::applyAnimationFrame
        )
    }

    /**
     * Releases faster than velocityThreshold in either direction move on to the neighbouring
     * anchor. Slower ones return to the nearest anchor, so an offset of 0.3 at velocity 500 goes
     * back to 0.
     */
    private suspend fun snapToAnchor(velocity: Float) {
        val closestAnchorEntry = findClosestAnchorEntry()
        val targetOffset = when {
            abs(velocity) > velocityThreshold -> {
                findTargetAnchor(closestAnchorEntry.second, velocity)
            }

            else -> closestAnchorEntry.second
        }
        animateToFraction(targetOffset.toDouble(), velocity)
    }

    /**
     * A failure in the animation or in the mode update stops the remaining steps, and the result
     * is 0 in every case.
     */
    suspend fun settle(velocity: Float): Float {
        runCatching {
            snapToAnchor(velocity)
        }.onFailure { return 0f }
        runCatching {
            mutableCurrentMode.value = findClosestAnchor()
        }.onFailure { return 0f }
        return 0f
    }

    suspend fun animateTo(
        anchor: BottomSheetAnchor,
        velocity: Float = 0f,
    ) {
        // This compares against the anchor nearest the current offset, not against currentMode.
        if (anchor == findClosestAnchor()) {
            return
        }

        when (anchor) {
            BottomSheetAnchor.Expanded -> animateToFraction(0.0, velocity)
            BottomSheetAnchor.Collapsed -> animateToFraction(1.0, velocity)
            BottomSheetAnchor.HalfExpanded -> {
                when {
                    // With no half-expanded anchor, the request is treated as a request to expand.
                    skipHalfExpanded -> animateTo(BottomSheetAnchor.Expanded, velocity)
                    else -> animateToFraction(0.5, velocity)
                }
            }
        }
        mutableCurrentMode.value = findClosestAnchor()
    }
}
