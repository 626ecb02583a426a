/*
 * Renders a bike-station map marker: an icon and a number inside a coloured border drawn by
 * MapMarkerBackground. setBikeInfo derives the colour, icon, count, border and paddings from the
 * station counts, the active flag and the show-bikes map preference, then replaces the border
 * drawable. onSizeChanged stretches that drawable over the view and onDraw paints it under the
 * children. The inner container's XML padding is captured once in init, so each setBikeInfo call
 * adds the border width to the same baseline.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.drawable.MapMarkerBackground;
import no.calvadex.reise.util.ColorUtil;
import no.calvadex.reise.util.preference.MapPreference;

public class MapMarkerLayout extends LinearLayout {

    /**
     * Total passed to setBikeInfo when the station's counts are unknown; it selects the inactive
     * colour and a "-" label.
     */
    private static final int ERROR_COUNT = -1;
    private ImageView markerImage;
    private TextView bikeLockText;
    private LinearLayout markerContainer;
    /**
     * Container padding from the inflated layout, kept so that repeated setBikeInfo calls don't
     * stack the border width.
     */
    private int containerPaddingLeft, containerPaddingTop, containerPaddingRight, containerPaddingBottom;
    private MapMarkerBackground border;
    private Context context;

    public MapMarkerLayout(Context context) {
        super(context);
        init();
    }

    public MapMarkerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapMarkerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        inflate(context, R.layout.map_marker_inner, this);

        markerImage = (ImageView) findViewById(R.id.marker_image);
        bikeLockText = (TextView) findViewById(R.id.bike_lock_text);
        markerContainer = (LinearLayout) findViewById(R.id.marker_container);
        containerPaddingLeft = markerContainer.getPaddingLeft();
        containerPaddingTop = markerContainer.getPaddingTop();
        containerPaddingRight = markerContainer.getPaddingRight();
        containerPaddingBottom = markerContainer.getPaddingBottom();

        // LinearLayout skips onDraw by default; without this the border would never be painted.
        setWillNotDraw(false);

        if (isInEditMode()) {
            // Layout-editor preview with 4 of 6 bikes, inactive.
            setBikeInfo(4, 6, false);
        }
    }

    protected void onSizeChanged(int w, int h, int pixelW, int pixelH) {
        super.onSizeChanged(w, h, pixelW, pixelH);
        border.setBounds(0, 0, w, h);
    }

    protected void onDraw(Canvas c) {
        // Painted before super.onDraw and the children, so the border sits behind the icon and
        // text.
        border.draw(c);

        super.onDraw(c);
    }

    public void setBikeInfo(int bikesAvailable, int bikesTotal, boolean isActive) {
        boolean showBikes = MapPreference.getShowBikes(context);
        // With the preference off, the number shows free locks: 4 available of 6 gives 2.
        int bikesFree = showBikes ? bikesAvailable : bikesTotal - bikesAvailable;

        int color;
        if (bikesTotal == ERROR_COUNT) {
            color = ContextCompat.getColor(context, R.color.bikes_inactive);
        } else if (bikesFree == 0) {
            color = ContextCompat.getColor(context, R.color.bikes_none_free);
        } else if (1 * (double) bikesFree / bikesTotal <= 0.25) {
            color = ContextCompat.getColor(context, R.color.bikes_some_free);
        } else {
            color = ContextCompat.getColor(context, R.color.bikes_free);
        }

        if (MapPreference.getShowBikes(context)) {
            markerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bike));
            markerImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.bike_small_width);
            markerImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.bike_small_height);
        } else {
            markerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock));
            markerImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.lock_small_width);
            markerImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.lock_small_height);
        }

        ColorUtil.setVectorDrawableColor(markerImage, color);

        int borderColor;
        int borderSize;
        if (isActive) {
            // An active marker gets the thicker active border in its own colour; otherwise the
            // border is thinner and takes the status colour.
            borderSize = context.getResources().getDimensionPixelSize(R.dimen.map_marker_border_active);
            borderColor = ContextCompat.getColor(context, R.color.bikes_border_active);
        } else {
            borderSize = context.getResources().getDimensionPixelSize(R.dimen.map_marker_border);
            borderColor = color;
        }

        // The border width is added on every side so the content stays inside the border.
        int paddingLeft = containerPaddingLeft + borderSize;
        int paddingTop = containerPaddingTop + borderSize;
        int paddingRight = containerPaddingRight + borderSize;
        int paddingBottom = containerPaddingBottom + borderSize;
        markerContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        setPadding(0, paddingTop, 0, 0);

        // Pads the parent by the difference between the active and the current border, so active
        // and inactive markers take the same outer size; the difference is zero when active.
        // Skipped in edit mode.
        int extraSize = context.getResources().getDimensionPixelSize(R.dimen.map_marker_border_active) - borderSize;
        if (!this.isInEditMode()) {
            ((View) this.getParent()).setPadding(extraSize, extraSize, extraSize, extraSize + paddingBottom);
        }

        // An unknown total shows "-" instead of the computed count.
        bikeLockText.setText(bikesTotal == ERROR_COUNT ? "-" : String.valueOf(bikesFree));
        bikeLockText.setTextColor(color);

        // A new background is built on each call; it gets its bounds in onSizeChanged.
        border = new MapMarkerBackground(borderColor, borderSize);

        invalidate();
        requestLayout();
    }
}
