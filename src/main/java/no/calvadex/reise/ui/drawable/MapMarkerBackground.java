/*
 * Draws a white callout shape with a coloured outline: a rectangle with a small downward point at
 * the centre of its bottom edge. onBoundsChange rebuilds the path whenever the bounds change, and
 * draw fills and then strokes that same path. Alpha and colour filters are ignored.
 */
package no.calvadex.reise.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import no.calvadex.reise.util.DimensUtil;

/**
 * Provides the background for the custom map markers.
 */
public class MapMarkerBackground extends Drawable {

  private int strokeWidth;
  private Path path;
  private Paint strokePaint;
  private Paint fillPaint;

  public MapMarkerBackground(int strokeColor, int strokeWidth) {
    this.strokeWidth = strokeWidth;

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setColor(Color.WHITE);
    fillPaint.setStyle(Paint.Style.FILL);

    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setColor(strokeColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeJoin(Paint.Join.MITER);

    path = new Path();
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    path.reset();

    int baseWidth = DimensUtil.dpToPx(5f);
    // Example: with 100 px wide bounds, baseWidth 10 px and strokeWidth 2, halfRest is 38. The
    // bottom edge then runs 38+10+10+38 = 96 px, from left+2 to left+98, so the outline is inset
    // by the stroke width on both sides.
    int halfRest = (bounds.width() - 2 * baseWidth) / 2 - strokeWidth;
    // The bottom edge sits 9dp above the bounds' bottom, and the point drops baseWidth (5dp) below
    // it, so the tip ends 4dp above the bottom.
    int height = bounds.height() - DimensUtil.dpToPx(9f) - strokeWidth;

    path.moveTo(bounds.left + strokeWidth, bounds.top + strokeWidth);
    path.rLineTo(0f, height);
    path.rLineTo(halfRest, 0f);
    path.rLineTo(baseWidth, baseWidth);
    path.rLineTo(baseWidth, -baseWidth);
    path.rLineTo(halfRest, 0f);
    path.rLineTo(0f, -height);
    path.close();
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(path, fillPaint);
    // The stroke is drawn last so the outline lies over the edge of the fill.
    canvas.drawPath(path, strokePaint);
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }
}
