// Stand-in for Google Maps' BitmapDescriptor (play-services-maps, a renderer that does not run here): a
// marker's image, as a bitmap or a drawable resource.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image's size in pixels, {width, height}; an image that cannot be read counts as a 32 dp square. */
    int[] size(Resources resources) {
        if (bitmap != null) {
            return new int[]{bitmap.getWidth(), bitmap.getHeight()};
        }
        Drawable drawable = null;
        if (resourceId != 0) {
            try {
                drawable = resources.getDrawable(resourceId, null);
            } catch (Resources.NotFoundException ignored) {
                // counted as an image that cannot be read
            }
        }
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            return new int[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
        }
        int side = Math.round(32 * resources.getDisplayMetrics().density);
        return new int[]{side, side};
    }
}
