package app.math

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

/**
 * Scaling helpers decide only a size; the align helpers place that size inside bounds taken from
 * getViewBounds.
 */
object RectLayout {
  /**
   * Aligns the given [imageRect] to the end (right/bottom) of this rect.
   */
  private fun Rect.alignEnd(imageRect: Rect): Rect {
    // Only the size of imageRect is used; its position is ignored, and a larger image extends past
    // left and top.
    val selfRect = this
    val rectWidth = imageRect.width()
    val rectHeight = imageRect.height()
    return Rect(
      selfRect.right - rectWidth,
      selfRect.bottom - rectHeight,
      selfRect.right,
      selfRect.bottom,
    )
  }

  /**
   * Aligns the given [imageRect] to the start (left/top) of this rect.
   */
  private fun Rect.alignStart(imageRect: Rect): Rect {
    val selfRect = this

    val width = imageRect.width()
    val height = imageRect.height()

    return Rect(
      selfRect.left,
      selfRect.top,
      selfRect.left + width,
      selfRect.top + height,
    )
  }

  /**
   * Aligns the given [imageRect] to the center of this rect.
   */
  private fun Rect.alignCenter(imageRect: Rect): Rect {
    // With integer halving, a width of 101 centred on x 200 spans 150 to 251; right is left plus
    // width, so the width survives rounding.
    val selfRect = this
    val centerScreen = selfRect.centerX()
    val centerVertical = selfRect.centerY()

    val width = imageRect.width()
    val height = imageRect.height()

    return Rect(
      centerScreen - width / 2,
      centerVertical - height / 2,
      centerScreen - width / 2 + width,
      centerVertical - height / 2 + height,
    )
  }

  /**
   * Scales the given [imageRect] to the be shown inside the given [screenRect] while maintaining
   * the aspect. The scaled image may be larger than the screen.
   */
  private fun scaleToCover(screenRect: Rect, imageRect: Rect): Rect {
    // For a 1000x500 screen and a 500x500 image the factors are 2.0 and 1.0; max picks 2.0, giving
    // 1000x1000, which overflows vertically.
    val widthFactor = screenRect.width().toFloat() / imageRect.width().toFloat()
    val heightFactor = screenRect.height().toFloat() / imageRect.height().toFloat()

    val scaleFactor =
      max(
        widthFactor,
        heightFactor,
      ) // Taller picture, match width, or wider picture so match height, and scale the other
    val scaledWidth = scaleFactor * imageRect.width()
    val scaledHeight = scaleFactor * imageRect.height()

    // The result sits at the origin; callers align it afterwards.
    return Rect(0, 0, scaledWidth.toInt(), scaledHeight.toInt())
  }

  /**
   * Scales the given [imageRect] to the be shown inside the given [screenRect] while maintaining
   * the aspect. If [imageRect] is larger than [screenRect] the [imageRect] is scaled down to fit;
   * a smaller image is not upscaled.
   */
  private fun scaleDownToFit(screenRect: Rect, imageRect: Rect): Rect {
    // If the image is smaller than the screen in both dimensions, it is returned unscaled
    if (screenRect.width() > imageRect.width() && screenRect.height() > imageRect.height()) {
      // The comparison is strict, so an image equal in one dimension goes on to scaling, where the
      // factor is capped at 1.0 anyway.
      return imageRect
    }

    val widthFactor = screenRect.width().toFloat() / imageRect.width().toFloat()
    val heightFactor = screenRect.height().toFloat() / imageRect.height().toFloat()

    val unboundedScaleFactor =
      min(widthFactor, heightFactor) // Taller picture, so match height, or wider picture, match width

    // Bound the scale factor to a maximum of 1.0f, to avoid up-scaling of small images
    val scaleFactor = if (unboundedScaleFactor >= 1.0f) 1.0f else unboundedScaleFactor
    val scaledWidth = scaleFactor * imageRect.width()
    val scaledHeight = scaleFactor * imageRect.height()

    // The offset from screenRect is dropped by alignCenter, which reads only the size.
    return Rect(
      screenRect.left,
      screenRect.top,
      screenRect.left + scaledWidth.toInt(),
      screenRect.top + scaledHeight.toInt(),
    )
  }

  /**
   * Scales the given [imageRect] to the be shown inside the given [screenRect] while maintaining
   * the aspect. If [imageRect] is larger than [screenRect] the [imageRect] is scaled down to fit.
   * If it's smaller it is upscaled to fill the entire screen. The resulting image is the same or
   * less in width and height as the [screenRect].
   */
  private fun scaleToFit(screenRect: Rect, imageRect: Rect): Rect {
    val widthFactor = screenRect.width().toFloat() / imageRect.width().toFloat()
    val heightFactor = screenRect.height().toFloat() / imageRect.height().toFloat()

    // With a 1000x500 screen, a 2000x2000 image scales by 0.25 to 500x500 and a 250x250 image
    // scales by 2.0 to 500x500.
    val scaleFactor =
      min(
        widthFactor,
        heightFactor,
      )

    val scaledWidth = scaleFactor * imageRect.width()
    val scaledHeight = scaleFactor * imageRect.height()

    // toInt truncates, so the result can be one pixel short of the screen.
    return Rect(0, 0, scaledWidth.toInt(), scaledHeight.toInt())
  }

  /**
   * Each side holds how far the child sticks out past the parent, or 0 if it does not. Parent
   * 0..100 and child -20..130 give left 20 and right 30 before dividing.
   */
  fun computeOverflow(parentRect: Rect, childRect: Rect, divisor: Float): Rect {
    val leftOverflow = if (childRect.left < parentRect.left) parentRect.left - childRect.left else 0
    val topOverflow = if (childRect.top < parentRect.top) parentRect.top - childRect.top else 0
    val rightOverflow =
      if (childRect.right > parentRect.right) childRect.right - parentRect.right else 0
    val bottomOverflow =
      if (childRect.bottom > parentRect.bottom) childRect.bottom - parentRect.bottom else 0

    return Rect(
      leftOverflow.safeDivide(divisor),
      topOverflow.safeDivide(divisor),
      rightOverflow.safeDivide(divisor),
      bottomOverflow.safeDivide(divisor),
    )
  }

  fun computeImageBounds(
    imageView: ImageView,
    drawable: Drawable,
    scaleType: ImageView.ScaleType? = null,
  ): Rect {
    val intrinsicWidth = drawable.intrinsicWidth
    val intrinsicHeight = drawable.intrinsicHeight

    val boundsRect = getViewBounds(imageView)
    val imageRect = Rect(0, 0, intrinsicWidth, intrinsicHeight)

    // An explicit scaleType overrides the one set on the view.
    val type = scaleType ?: imageView.scaleType
    return when (type) {
      // These types report the whole padded bounds, whatever the drawable's size.
      ImageView.ScaleType.MATRIX,
      null,
      ImageView.ScaleType.FIT_XY, -> Rect(boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom)
      ImageView.ScaleType.FIT_START -> boundsRect.alignStart(scaleToFit(boundsRect, imageRect))
      ImageView.ScaleType.FIT_END -> boundsRect.alignEnd(scaleToFit(boundsRect, imageRect))
      ImageView.ScaleType.FIT_CENTER -> boundsRect.alignCenter(scaleToFit(boundsRect, imageRect))
      ImageView.ScaleType.CENTER_INSIDE -> boundsRect.alignCenter(
        scaleDownToFit(boundsRect, imageRect),
      )
      // CENTER keeps the intrinsic size unscaled, so the result can exceed the bounds.
      ImageView.ScaleType.CENTER -> boundsRect.alignCenter(imageRect)
      ImageView.ScaleType.CENTER_CROP -> boundsRect.alignCenter(
        scaleToCover(boundsRect, imageRect),
      )
    }
  }

  /**
   * Returns screen coordinates. A view at (10,20), size 100x50 with padding 5 gives
   * Rect(15,25,105,65).
   */
  fun getViewBounds(view: View, useViewPadding: Boolean = true): Rect {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val paddingLeft = if (useViewPadding) view.paddingLeft else 0
    val paddingRight = if (useViewPadding) view.paddingRight else 0
    val paddingTop = if (useViewPadding) view.paddingTop else 0
    val paddingBottom = if (useViewPadding) view.paddingBottom else 0

    return Rect(
      paddingLeft + location[0],
      paddingTop + location[1],
      view.width + location[0] - paddingRight,
      view.height + location[1] - paddingBottom,
    )
  }
}
