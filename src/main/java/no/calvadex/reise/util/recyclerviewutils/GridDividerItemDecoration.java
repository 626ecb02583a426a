/*
 * Loads both drawables once in the constructor and, on each draw pass, paints them for every
 * attached child: the horizontal one across the child's width just under its bottom edge, the
 * vertical one down its height just past its right edge.
 */
package no.calvadex.reise.util.recyclerviewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws the given horizontal divider below and the vertical divider right of each grid cell. */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable horizontal;
    private final Drawable vertical;

    public GridDividerItemDecoration(Context context, int horizontalDivider, int verticalDivider) {
        horizontal = ContextCompat.getDrawable(context, horizontalDivider);
        vertical = ContextCompat.getDrawable(context, verticalDivider);
    }

    /**
     * onDraw paints beneath the items and no offsets are reserved, so a divider shows only where
     * no neighbouring item covers that strip.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            horizontal.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + horizontal.getIntrinsicHeight());
            horizontal.draw(c);
            vertical.setBounds(child.getRight(), child.getTop(), child.getRight() + vertical.getIntrinsicWidth(), child.getBottom());
            vertical.draw(c);
        }
    }
}
