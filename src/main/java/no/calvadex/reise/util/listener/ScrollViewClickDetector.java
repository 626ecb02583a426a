/*
 * Turns a touch into a click only when the finger lifts within 5 pixels of where it went down on
 * both axes, and then calls performClick on the view. In every other case it returns false, so the
 * event continues to the view's own handling, such as scrolling.
 */
package no.calvadex.reise.util.listener;

import android.view.MotionEvent;
import android.view.View;

public class ScrollViewClickDetector implements View.OnTouchListener {

    private float startX;
    private float startY;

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

        return false;
    }

    private boolean isAClick(float endX, float endY) {
        float motionX = Math.abs(startX - endX);
        float motionY = Math.abs(startY - endY);
        return motionX < 5F && motionY < 5F;
    }

}
