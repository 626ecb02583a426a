/*
 * Draws a fixed vector figure scaled to the view's content width: a dashed, stroked open curve and
 * four small filled closed shapes, all in one color resource. drawPath builds both paints and all
 * five paths with every coordinate, stroke width and dash length multiplied by factor, so it must
 * run again whenever factor changes. onSizeChanged recomputes factor from the new width and
 * rebuilds. onDraw only replays the stored paths. Each constructor stores context before calling
 * init, because drawPath reads its colors through it.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import no.calvadex.reise.R;

public class ErrorPathView extends View {

    /**
     * paint draws only the dashed outline, and fillPaint draws the four closed shapes; drawPath
     * replaces both objects on every call.
     */
    private Paint paint, fillPaint;
    /**
     * All five paths hold view-pixel coordinates that already include factor. outlinePath is open,
     * and each of the other four ends exactly at its moveTo point, so filling closes it without a
     * close() call.
     */
    private Path outlinePath, dotPath, topPath, bottomPath, tailPath;
    // Scales the drawing, designed for a width of 300 units, to the view's content width
    private float factor;
    /**
     * Kept as a field because drawPath, run from the constructors and again from onSizeChanged,
     * resolves its color through it; it must be assigned before init runs.
     */
    private Context context;

    public ErrorPathView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ErrorPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ErrorPathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Runs while factor is still its default 0, so every coordinate, the stroke width and both
     * dash lengths come out as 0; the real geometry only appears once onSizeChanged sets factor
     * and rebuilds.
     */
    private void init() {
        drawPath();
    }

    private void drawPath() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The line is 10/6 design units wide; with factor 2.1 that is 3.5 px.
        paint.setStrokeWidth(10f / 6f * factor);
        paint.setColor(ContextCompat.getColor(context, R.color.ruter_red));
        paint.setStyle(Paint.Style.STROKE);
        // Dash and gap have equal lengths of 3.3283334 design units and phase 0. Both scale with
        // factor, so the pattern keeps its proportions at any width; with factor 2.1 each is about
        // 6.99 px.
        PathEffect pathEffect =
                new DashPathEffect(new float[] {3.3283334f * factor, 3.3283334f * factor}, 0);
        paint.setPathEffect(pathEffect);

        // Open curve of seven cubic segments that starts on the left edge at x = 0 and ends at
        // about (259.29, 51.15) design units. It is only ever stroked with the dashed paint, never
        // filled.
        outlinePath = new Path();
        outlinePath.moveTo(0, 31.53263f * factor);
        outlinePath.cubicTo(5.4037113f * factor, 44.709694f * factor, 22.242819f * factor, 77.74417f * factor, 58.950653f * factor, 89.85096f
                * factor);
        outlinePath.cubicTo(105.25918f * factor, 105.12514f * factor, 149.5204f * factor, 101.83137f * factor, 172.47781f * factor, 73.24584f
                * factor);
        outlinePath.cubicTo(195.43521f * factor, 44.65835f * factor, 159.02069f * factor, -3.383724f * factor, 121.02345f * factor,
                0.18847854f * factor);
        outlinePath.cubicTo(83.02424f * factor, 3.7626557f * factor, 62.60234f * factor, 43.90797f * factor, 87.45941f * factor,
                91.53142f * factor);
        outlinePath.cubicTo(112.31452f * factor, 139.15486f * factor, 137.07513f * factor, 146.72777f * factor, 153.47919f * factor, 151.85997f
                * factor);
        outlinePath.cubicTo(196.62225f * factor, 165.3589f * factor, 231.84973f * factor, 139.52808f * factor, 227.89291f * factor,
                98.047874f * factor);
        outlinePath.cubicTo(224.70187f * factor, 64.622406f * factor, 249.53139f * factor, 54.006504f * factor, 259.29153f * factor,
                51.145187f * factor);

        // A 1-unit stroke combined with FILL_AND_STROKE makes each filled shape extend half a
        // design unit beyond its outline on every side.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(1f * factor);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.ruter_red));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // This and the next three paths all lie roughly between x = 271 and x = 301 design units
        // and y = 4 and y = 50, near the right end of the 300-unit design width.
        dotPath = new Path();
        dotPath.moveTo(297.7073f * factor, 6.1425443f * factor);
        dotPath.cubicTo(298.78607f * factor, 7.9592533f * factor, 298.51834f * factor, 9.82138f * factor, 297.84708f * factor, 11.6716585f
                * factor);
        dotPath.cubicTo(297.00058f * factor, 14.001785f * factor, 295.68164f * factor, 16.059404f * factor, 294.0497f * factor, 17.913633f
                * factor);
        dotPath.cubicTo(293.27014f * factor, 18.79829f * factor, 292.3272f * factor, 19.485481f * factor, 291.21497f * factor, 19.888317f
                * factor);
        dotPath.cubicTo(289.82516f * factor, 20.391861f * factor, 288.67157f * factor, 21.231102f * factor, 287.6361f * factor, 22.261887f
                * factor);
        dotPath.cubicTo(287.35855f * factor, 22.538342f * factor, 287.0672f * factor, 22.799f * factor, 286.79553f * factor, 23.081379f
                * factor);
        dotPath.cubicTo(286.6538f * factor, 23.22948f * factor, 286.5396f * factor, 23.253178f * factor, 286.35654f * factor, 23.142595f
                * factor);
        dotPath.cubicTo(284.62814f * factor, 22.099962f * factor, 282.89188f * factor, 21.071152f * factor, 281.17136f * factor, 20.018646f
                * factor);
        dotPath.cubicTo(281.0414f * factor, 19.93966f * factor, 280.9371f * factor, 19.704672f * factor, 280.93906f * factor, 19.544722f
                * factor);
        dotPath.cubicTo(280.943f * factor, 18.656115f * factor, 281.2481f * factor, 17.83267f * factor, 281.59854f * factor, 17.036873f
                * factor);
        dotPath.cubicTo(282.91748f * factor, 14.031405f * factor, 284.61832f * factor, 11.249076f * factor, 286.80734f * factor, 8.812317f
                * factor);
        dotPath.cubicTo(288.2956f * factor, 7.155557f * factor, 290.00037f * factor, 5.7002153f * factor, 292.0772f * factor, 4.7800126f
                * factor);
        dotPath.cubicTo(293.63235f * factor, 4.090848f * factor, 295.15408f * factor, 4.053329f * factor, 296.599f * factor, 5.090038f
                * factor);
        dotPath.cubicTo(296.6167f * factor, 5.1018863f * factor, 296.64624f * factor, 5.0979366f * factor, 296.66986f * factor, 5.1018863f
                * factor);
        dotPath.cubicTo(297.01437f * factor, 5.447456f * factor, 297.36084f * factor, 5.795f * factor, 297.7073f * factor, 6.1425443f * factor);

        topPath = new Path();
        topPath.moveTo(295.5956f * factor, 39.51134f * factor);
        topPath.cubicTo(292.77466f * factor, 41.811844f * factor, 289.83362f * factor, 43.826023f * factor, 286.44968f * factor, 45.099693f
                * factor);
        topPath.cubicTo(285.89847f * factor, 45.307037f * factor, 285.2882f * factor, 45.358376f * factor, 284.70355f * factor, 45.474884f
                * factor);
        topPath.cubicTo(284.48898f * factor, 45.518326f * factor, 284.3492f * factor, 45.425518f * factor, 284.23108f * factor, 45.2241f
                * factor);
        topPath.cubicTo(283.21335f * factor, 43.494274f * factor, 282.18576f * factor, 41.766426f * factor, 281.14832f * factor, 40.04648f
                * factor);
        topPath.cubicTo(281.02628f * factor, 39.843086f * factor, 281.07547f * factor, 39.734478f * factor, 281.21722f * factor, 39.576504f
                * factor);
        topPath.cubicTo(281.9948f * factor, 38.69777f * factor, 282.7783f * factor, 37.82101f * factor, 283.52045f * factor, 36.912655f
                * factor);
        topPath.cubicTo(283.77832f * factor, 36.596706f * factor, 283.97714f * factor, 36.20572f * factor, 284.10904f * factor, 35.816708f
                * factor);
        topPath.cubicTo(284.80002f * factor, 33.75711f * factor, 286.17603f * factor, 32.266224f * factor, 287.92017f * factor, 31.055744f
                * factor);
        topPath.cubicTo(289.6663f * factor, 29.83934f * factor, 291.47147f * factor, 28.73944f * factor, 293.55423f * factor, 28.2122f
                * factor);
        topPath.cubicTo(294.21173f * factor, 28.046328f * factor, 294.90466f * factor, 27.973263f * factor, 295.5838f * factor, 27.945618f
                * factor);
        topPath.cubicTo(298.41068f * factor, 27.829111f * factor, 300.82413f * factor, 30.808908f * factor, 299.6292f * factor, 33.877567f
                * factor);
        topPath.cubicTo(299.11542f * factor, 35.200603f * factor, 298.33978f * factor, 36.351845f * factor, 297.4382f * factor, 37.4241f
                * factor);
        topPath.cubicTo(296.83188f * factor, 38.14683f * factor, 296.19208f * factor, 38.83797f * factor, 295.5956f * factor, 39.51134f
                * factor);

        bottomPath = new Path();
        bottomPath.moveTo(278.90042f * factor, 41.055542f * factor);
        bottomPath.cubicTo(279.93195f * factor, 43.000607f * factor, 280.9418f * factor, 44.9042f * factor, 281.94183f * factor,
                46.81372f * factor);
        bottomPath.cubicTo(281.9891f * factor, 46.900604f * factor, 281.98123f * factor, 47.100048f * factor, 281.9182f * factor,
                47.15139f * factor);
        bottomPath.cubicTo(280.38077f * factor, 48.430984f * factor, 278.73898f * factor, 49.530884f * factor, 276.7271f * factor, 49.902122f
                * factor);
        bottomPath.cubicTo(276.2527f * factor, 49.98901f * factor, 275.7507f * factor, 50.014683f * factor, 275.2704f * factor, 49.971237f
                * factor);
        bottomPath.cubicTo(272.89038f * factor, 49.754025f * factor, 271.60492f * factor, 47.605568f * factor, 272.5006f * factor, 45.378124f
                * factor);
        bottomPath.cubicTo(272.87463f * factor, 44.4441f * factor, 273.4849f * factor, 43.691746f * factor, 274.26837f * factor, 43.071693f
                * factor);
        bottomPath.cubicTo(275.63455f * factor, 41.989567f * factor, 277.21927f * factor, 41.418884f * factor, 278.90042f * factor, 41.055542f
                * factor);

        tailPath = new Path();
        tailPath.moveTo(282.78104f * factor, 30.641653f * factor);
        tailPath.cubicTo(282.02118f * factor, 31.390059f * factor, 281.1432f * factor, 31.915323f * factor, 280.07034f * factor, 32.063427f
                * factor);
        tailPath.cubicTo(278.45807f * factor, 32.282616f * factor, 277.03873f * factor, 31.364388f * factor, 276.58597f * factor, 29.794514f
                * factor);
        tailPath.cubicTo(276.29462f * factor, 28.781502f * factor, 276.39896f * factor, 27.778362f * factor, 276.70013f * factor, 26.787071f
                * factor);
        tailPath.cubicTo(277.19818f * factor, 25.13821f * factor, 278.13327f * factor, 23.740133f * factor, 279.20218f * factor, 22.417097f
                * factor);
        tailPath.cubicTo(279.3695f * factor, 22.209755f * factor, 279.5014f * factor, 22.286768f * factor, 279.67072f * factor, 22.375628f
                * factor);
        tailPath.cubicTo(281.27707f * factor, 23.232641f * factor, 282.88538f * factor, 24.087679f * factor, 284.49368f * factor, 24.942717f
                * factor);
        tailPath.cubicTo(284.58032f * factor, 24.988134f * factor, 284.66693f * factor, 25.033552f * factor, 284.75552f * factor, 25.076996f
                * factor);
        tailPath.cubicTo(285.36185f * factor, 25.375172f * factor, 285.36185f * factor, 25.375172f * factor, 285.1886f * factor, 26.046564f
                * factor);
        tailPath.cubicTo(284.77914f * factor, 27.63026f * factor, 284.16495f * factor, 29.113249f * factor, 283.0645f * factor, 30.355324f
                * factor);
        tailPath.cubicTo(282.97592f * factor, 30.456034f * factor, 282.87555f * factor, 30.54687f * factor, 282.78104f * factor, 30.641653f
                * factor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The offset is in raw pixels and is not multiplied by factor, so the figure shifts 2 px
        // left and 3 px down at every view size.
        canvas.translate(-2.0f, 3.0f);
        // The outline is drawn first, so the filled shapes are painted on top wherever they
        // overlap it.
        canvas.drawPath(outlinePath, paint);
        canvas.drawPath(dotPath, fillPaint);
        canvas.drawPath(topPath, fillPaint);
        canvas.drawPath(bottomPath, fillPaint);
        canvas.drawPath(tailPath, fillPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Worked example: with w = 660 and 15 px padding on each side, factor = (660 - 30) / 300 =
        // 2.1. The height h is ignored, so the vertical size also follows the width. If the
        // padding equals the width, factor becomes 0 and the figure collapses to a point.
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        factor = (float) (w - horizontalPadding) / 300f;
        // Rebuilds the paths and paints because they still hold coordinates from the previous
        // factor, which is 0 right after construction.
        drawPath();
    }
}
