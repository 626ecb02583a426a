package no.calvadex.reise.ui.path;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Outline of an info bubble: a rounded box with an arrow on the sides named by the direction
 * flags (1 left, 2 top, 4 right, 8 bottom); the arrow starts arrowOffset along its side.
 */
public class InfoBubblePath extends Path {

    /** 1 when the direction has the arrow on the side of the given flag, else 0. */
    public static int factor(int direction, int side) {
        return (direction & side) != 0 ? 1 : 0;
    }

    public void build(int direction, int width, int height, float strokeWidth, float cornerRadius, float arrowWidth, float arrowHeight, float arrowOffset) {
        reset();
        float half = strokeWidth / 2;
        RectF box = new RectF(half + factor(direction, 1) * arrowHeight, half + factor(direction, 2) * arrowHeight,
                width - half - factor(direction, 4) * arrowHeight, height - half - factor(direction, 8) * arrowHeight);
        addRoundRect(box, cornerRadius, cornerRadius, Direction.CW);
        if (factor(direction, 1) == 1) {
            triangle(box.left, box.top + arrowOffset, box.left - arrowHeight, box.top + arrowOffset + arrowWidth / 2, box.left, box.top + arrowOffset + arrowWidth);
        }
        if (factor(direction, 2) == 1) {
            triangle(box.left + arrowOffset, box.top, box.left + arrowOffset + arrowWidth / 2, box.top - arrowHeight, box.left + arrowOffset + arrowWidth, box.top);
        }
        if (factor(direction, 4) == 1) {
            triangle(box.right, box.top + arrowOffset, box.right + arrowHeight, box.top + arrowOffset + arrowWidth / 2, box.right, box.top + arrowOffset + arrowWidth);
        }
        if (factor(direction, 8) == 1) {
            triangle(box.left + arrowOffset, box.bottom, box.left + arrowOffset + arrowWidth / 2, box.bottom + arrowHeight, box.left + arrowOffset + arrowWidth, box.bottom);
        }
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        moveTo(x1, y1);
        lineTo(x2, y2);
        lineTo(x3, y3);
        close();
    }
}
