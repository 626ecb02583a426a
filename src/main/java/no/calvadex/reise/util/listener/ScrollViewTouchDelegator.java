/*
 * Detects taps with the same 5-pixel comparison between the down and up positions and calls
 * performClick on the touched view. Every other event is forwarded to a separate scrollable child
 * view, and that child's result is returned.
 */
package no.calvadex.reise.util.listener;

import android.view.MotionEvent;
import android.view.View;

public class ScrollViewTouchDelegator implements View.OnTouchListener {

    private float startX;
    private float startY;

    private View scrollableChildView;

    public ScrollViewTouchDelegator(View scrollableChildView) {
        this.scrollableChildView = scrollableChildView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                if (isAClick(endX, endY))
                    return v.performClick();
                break;
            default:
                break;
        }

        // Down, move and non-click up events all reach the child, so it sees the whole gesture;
        // only a detected click skips it.
        return scrollableChildView.onTouchEvent(event);
    }

    private boolean isAClick(float endX, float endY) {
        float motionX = Math.abs(startX - endX);
        float motionY = Math.abs(startY - endY);
        return motionX < 5F && motionY < 5F;
    }

}
