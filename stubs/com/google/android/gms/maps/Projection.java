// Stand-in for Google Maps' Projection (play-services-maps, a renderer that does not run here): between
// positions and the map view's pixels, in Web Mercator with a world 256 dp wide at zoom 0, the camera's
// target at the centre of the view less the map's padding.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final double targetX;
    private final double targetY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, int[] padding, float density) {
        this.worldSize = worldSize(zoom, density);
        this.width = width;
        this.height = height;
        this.centreX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        this.centreY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        this.targetX = x(target.longitude) * worldSize;
        this.targetY = y(target.latitude) * worldSize;
    }

    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** The position's share of the world's width, 0 at 180° W. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** The position's share of the world's height, 0 at the top. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(centreX + x(location.longitude) * worldSize - targetX),
                (int) Math.round(centreY + y(location.latitude) * worldSize - targetY));
    }

    public LatLng fromScreenLocation(Point point) {
        return latLng((targetX + point.x - centreX) / worldSize, (targetY + point.y - centreY) / worldSize);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
