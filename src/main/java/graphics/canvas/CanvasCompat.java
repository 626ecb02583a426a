/*
 * Non-instantiable static helpers that forward to the two Canvas.saveLayerAlpha overloads and
 * return their result unchanged, adding no logic of their own.
 */
package graphics.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {
    private CanvasCompat() {
    }

    /**
     * Returns the result of {@link Canvas#saveLayerAlpha(float, float, float, float, int)}.
     */
    public static int saveLayerAlpha(
            @NonNull Canvas canvas,
            float left,
            float top,
            float right,
            float bottom,
            int alpha
    ) {
        // The returned value is the save count from Canvas, and passing it to restoreToCount pops
        // this layer.
        return canvas.saveLayerAlpha(
                left, top,
                right, bottom,
                alpha
        );
    }

    /**
     * Returns the result of {@link Canvas#saveLayerAlpha(RectF, int)}.
     */
    public static int saveLayerAlphaBounds(
            @NonNull Canvas canvas,
            @Nullable RectF bounds,
            int alpha
    ) {
        // Null bounds are passed straight through, since this wrapper adds no check of its own.
        return canvas.saveLayerAlpha(
                bounds,
                alpha
        );
    }
}
