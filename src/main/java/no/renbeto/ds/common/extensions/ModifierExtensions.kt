/*
 * Supplies Modifier extensions for Compose UI: wiring a top app bar scroll behavior into nested
 * scrolling, drawing dashed borders, applying a modifier only under a condition, and dimming
 * disabled content. The main dashedBorder works out its outline, stroke and paths once per cache
 * pass in drawWithCache and then draws them after the content. The other dashedBorder overloads
 * feed into it, except the corner-radius one, which draws its own dashed rounded rectangle behind
 * the content. The conditional and disabled helpers run their logic inside composed, so a
 * composable block or current state is read when the modifier is materialized.
 */
package no.renbeto.ds.common.extensions

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isEmpty
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.ContentAlpha

@OptIn(ExperimentalMaterial3Api::class)
fun Modifier.nestedTopAppBarScroll(topAppBarScope: TopAppBarScrollBehavior?): Modifier {
    // composed is needed because the fallback scroll behavior factory is a composable call.
    return composed {
        // When no behavior is passed, an exit-until-collapsed default supplies the connection, so
        // the modifier always installs some nested scroll connection.
        val scrollBehavior = topAppBarScope?.nestedScrollConnection
            ?: TopAppBarDefaults.exitUntilCollapsedScrollBehavior().nestedScrollConnection
        nestedScroll(scrollBehavior)
    }
}

fun Modifier.dashedBorder(
    width: Dp,
    brush: Brush,
    shape: Shape,
    dashLength: Dp,
    gapLength: Dp
) = this.composed(
    inspectorInfo = debugInspectorInfo {
        // Inspection reports this under the name "border", and dash and gap lengths are not listed
        // among its properties.
        name = "border"
        properties["width"] = width
        // A solid brush is shown as a plain color and as the inspector value, while any other
        // brush is listed as itself.
        if (brush is SolidColor) {
            properties["color"] = brush.value
            value = brush.value
        } else {
            properties["brush"] = brush
        }
        properties["shape"] = shape
    }
) {
    then(
        Modifier.drawWithCache {
            // The outline is rebuilt on each cache pass, so it follows the current size and layout
            // direction.
            val outline = shape.createOutline(size, layoutDirection, this)
            // A hairline width is drawn with a one-pixel stroke, because Dp.Hairline does not give
            // a usable pixel width through toPx.
            val borderSize = if (width == Dp.Hairline) 1f else width.toPx()
            val dashLengthPx = dashLength.toPx()
            val gapLengthPx = gapLength.toPx()
            var insetOutline: Outline? = null
            var inset = 0f
            var stroke: Stroke? = null
            var borderPath: Path? = null
            var innerPath: Path? = null

            // With zero width or a zero-sized box, stroke stays null and the draw step only draws
            // the content.
            if (borderSize > 0f && size.minDimension > 0f) {
                if (outline is Outline.Rectangle) {
                    // A rectangle needs no clipping, because the draw step insets it by half the
                    // stroke width instead.
                    stroke = Stroke(borderSize, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLengthPx, gapLengthPx)))
                } else {
                    // Widen the stroke and draw it on a shrunken outline, clipped to the original one
                    val extraTransparentSize = 1.2f
                    val strokeWidth = borderSize * extraTransparentSize
                    // Example: a 10px border gives a 12px stroke and an inset of 4px, so the
                    // stroke spans -2px to 10px around the inset path, and clipping to the outer
                    // outline leaves a visible 10px band.
                    inset = borderSize - (strokeWidth / 2)

                    val insetSize = Size(size.width - inset * 2f, size.height - inset * 2f)
                    // The inset outline is created at the origin, so the inner paths below are
                    // shifted by the inset to sit centred in the original bounds.
                    insetOutline = shape
                        .createOutline(insetSize, layoutDirection, this)

                    stroke = Stroke(strokeWidth, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLengthPx, gapLengthPx)))

                    borderPath = when (outline) {
                        is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
                        is Outline.Generic -> outline.path
                        else -> null
                    }

                    innerPath = when (insetOutline) {
                        is Outline.Rounded -> {
                            // A rounded rect that shrinks to nothing gets no inner path, and the
                            // draw step then uses the inset outline's rect directly.
                            if (insetOutline.roundRect.isEmpty) {
                                null
                            } else {
                                Path().apply {
                                    addRoundRect(insetOutline.roundRect)
                                    translate(Offset(inset, inset))
                                }
                            }
                        }
                        is Outline.Generic -> Path().apply {
                            addPath(insetOutline.path, Offset(inset, inset))
                        }
                        else -> null
                    }
                }
            }

            // These read-only copies hold the values from this cache pass for the draw lambda, so
            // its null checks on them stay valid.
            val strokeStyle: Stroke? = stroke
            val drawingPath: Path? = borderPath
            val drawingInnerPath: Path? = innerPath
            val drawingInsetOutline: Outline? = insetOutline
            val drawingInset: Float = inset


            onDrawWithContent {
                drawContent()
                // With a null stroke nothing is drawn over the content.
                if (strokeStyle == null) return@onDrawWithContent
                // Both values are set only for non-rectangular outlines, so the clipped
                // wide-stroke pass runs just for rounded and generic shapes.
                if (drawingInsetOutline != null && drawingPath != null) {
                    val insetIsEmptyRoundedRect = drawingInsetOutline is Outline.Rounded &&
                            drawingInsetOutline.roundRect.isEmpty

                    val savedSize = drawContext.size
                    // The clip, and the translate in the empty case, are undone in finally, so
                    // they can't leak into later drawing even if drawing throws.
                    drawContext.canvas.save()
                    try {
                        // Clipping to the original outline removes the outer part of the widened
                        // stroke, so it doesn't spill past the shape edge.
                        drawContext.transform.clipPath(drawingPath)

                        if (insetIsEmptyRoundedRect) {
                            drawContext.transform.translate(drawingInset, drawingInset)
                            val rr = drawingInsetOutline.roundRect
                            // Only the top-left corner radius is used for every corner of this
                            // rounded rect.
                            drawRoundRect(
                                brush = brush,
                                topLeft = Offset(rr.left, rr.top),
                                size = Size(rr.width, rr.height),
                                cornerRadius = rr.topLeftCornerRadius,
                                style = strokeStyle
                            )
                        } else {
                            drawingInnerPath?.let {
                                drawPath(
                                    path = it,
                                    brush = brush,
                                    style = strokeStyle
                                )
                            }
                        }
                    } finally {
                        drawContext.canvas.restore()
                        drawContext.size = savedSize
                    }

                    // Hairline dashed pass along the original outline
                    val layerWidth = size.width
                    val layerHeight = size.height
                    val savedLayerSize = drawContext.size
                    drawContext.canvas.save()
                    try {
                        // This second pass is clipped only to the box bounds, not to the outline.
                        drawContext.transform.clipRect(0f, 0f, layerWidth, layerHeight, ClipOp.Intersect)

                        if (insetIsEmptyRoundedRect) {
                            val rr = (outline as Outline.Rounded).roundRect
                            drawRoundRect(
                                brush = brush,
                                topLeft = Offset(rr.left, rr.top),
                                size = Size(rr.width, rr.height),
                                cornerRadius = rr.topLeftCornerRadius,
                                style = Stroke(0f,pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLengthPx,gapLengthPx)))
                            )
                        } else {
                            drawPath(
                                path = drawingPath,
                                brush = brush,
                                style = Stroke(0f,pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLengthPx,gapLengthPx)))
                            )
                        }
                    } finally {
                        drawContext.canvas.restore()
                        drawContext.size = savedLayerSize
                    }
                } else {
                    // Shifting by half the stroke keeps the stroke inside the bounds: a 4px stroke
                    // on a 100x50 box draws a 96x46 rect at (2, 2).
                    val strokeWidthPx = strokeStyle.width
                    val halfStroke = strokeWidthPx / 2
                    drawRect(
                        brush = brush,
                        topLeft = Offset(halfStroke, halfStroke),
                        size = Size(size.width - strokeWidthPx, size.height - strokeWidthPx),
                        style = strokeStyle
                    )
                }
            }
        }
    )
}

/**
 * Wraps the color in a SolidColor, so the inspector reports it as a color rather than as a brush.
 */
fun Modifier.dashedBorder(
    width: Dp = 1.dp,
    color: Color,
    shape: Shape = RectangleShape,
    dashLength: Dp = 6.dp,
    gapLength: Dp = 6.dp
) = dashedBorder(
    width,
    SolidColor(color),
    shape,
    dashLength,
    gapLength
)

/**
 * Takes width and brush from the BorderStroke, then defers to the brush overload.
 */
fun Modifier.dashedBorder(
    border: BorderStroke,
    shape: Shape = RectangleShape,
    dashLength: Dp,
    gapLength: Dp
) = dashedBorder(
    border.width,
    border.brush,
    shape,
    dashLength,
    gapLength
)

/**
 * Unlike the other overloads, this one draws behind the content, and its stroke is centred on the
 * box edge, so half of its width lies outside the bounds.
 */
fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    cornerRadius: Dp
) = this.composed {
    val density = LocalDensity.current
    // Density is read from composition, so pixel sizes follow the current screen density.
    val widthPx = density.run { width.toPx() }
    val cornerRadiusPx = density.run { cornerRadius.toPx() }
    this.drawWithCache {
        onDrawBehind {
            drawRoundRect(
                color = color,
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                style = Stroke(
                    width = widthPx,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(
                            40f / 2,
                            40f / 2
                        ), 0f
                    )
                )
            )
        }
    }
}

/**
 * block is composable, so it must be called from inside composed, and it runs only when condition
 * is true.
 */
fun Modifier.onCondition(
    condition: Boolean,
    block: @Composable Modifier.() -> Modifier
): Modifier = composed {
    this.then(
        if (condition) {
            this.block()
        } else {
            this
        }
    )
}

/**
 * block runs only for a non-null value and gets that value as its argument; for null the modifier
 * is returned unchanged.
 */
fun <T> Modifier.onConditionNotNull(condition: T?, block: @Composable Modifier.(T) -> Modifier): Modifier =
    composed {
        if (condition != null) block(condition) else this
    }

/**
 * A disabled element takes its alpha from ContentAlpha.INSTANCE, while an enabled one is drawn
 * fully opaque at alpha 1.
 */
fun Modifier.setTetDisabledProperties(
    disabled: Boolean
): Modifier =
    this.composed {
        this.alpha(
            if (disabled) ContentAlpha.INSTANCE.alpha else 1f
        )
    }
