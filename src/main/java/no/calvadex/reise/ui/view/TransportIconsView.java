/*
 * Horizontal row of transport-type icons. setIcons rebuilds one ImageView per type, choosing large
 * or normal icons from the flag set beforehand. onMeasure records the measured width and height,
 * and onLayout uses them to squeeze the icons into the width when they would not fit.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Set;

import no.calvadex.reise.model.Stop;

public class TransportIconsView extends LinearLayout {

    /**
     * Read only by setIcons, so change it before calling that method.
     */
    private boolean largeIcons = false;
    /**
     * -1 until the first measure pass; onLayout does no shrinking while the height is not
     * positive.
     */
    private int mWidth = -1;
    private int mHeight = -1;

	public TransportIconsView(Context context) {
		super(context);
        init();
	}

	public TransportIconsView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

    public TransportIconsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setOrientation(HORIZONTAL);
    }

    public void setUseLargeIcons(boolean isLarge) {
        this.largeIcons = isLarge;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIcons(Set<Integer> transportTypes) {
		// Clears earlier icons so each call replaces rather than appends; icon order follows the
		// set's iterator.
		removeAllViews();
		for (Integer set : transportTypes) {
			ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            int icid = largeIcons ? Stop.getLargeIconByType(set) : Stop.getIconByType(set);
			// A type with no icon still adds an empty ImageView.
			if(icid != 0)
				image.setImageResource(icid);
			image.setPadding(0, 0, 5, 0);
			addView(image);
		}
	}

    /** Shrinks the icons so they fit side by side when they are too wide for the view */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Example: with height 20, three icons and width 60, 20 × 1.162 × 3 ≈ 69.7 exceeds 60, so
        // each icon gets width 20, height floor(20 × 0.860) = 17 and top offset floor((20 − 17) /
        // 2) = 1.
        if(mHeight > 0 && mHeight * 1.162162162162162 * getChildCount() > mWidth) {
            int newIconWidth = (int) Math.floor(mWidth / (double) getChildCount());
            int newIconHeight = (int) Math.floor(newIconWidth * 0.8604651162790697);
            int topPadding = (int) Math.floor((mHeight - newIconHeight)/2.0);
            for(int i = 0; i < getChildCount(); i++) {
                getChildAt(i).layout(i * newIconWidth, topPadding, (i + 1) * newIconWidth, topPadding + newIconHeight);
            }
        }
    }
}
