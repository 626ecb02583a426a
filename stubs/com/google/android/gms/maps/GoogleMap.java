// Stand-in for Google Maps' GoogleMap (play-services-maps, a renderer that does not run here). It keeps
// the camera (target, zoom, padding) and the markers, and tells the listeners what a map would: the camera
// is idle after each move and after the view's size changes, a tap on a marker's image is a marker click
// (by default the camera centres on it), a tap elsewhere a map click. It draws nothing: the map type,
// traffic, my-location layer, info windows and lines are not shown.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera moves set the target and zoom at once and post one idle callback to the main looper. Taps
 * from the view pick the nearest-placed marker whose image rectangle covers the point. Zoom stays
 * between 2 and 21, and a NaN result becomes 21.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private final int[] padding = new int[4];
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
    }

    /**
     * This is ignored here, with no permission check; the library throws SecurityException when
     * location permission is missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    /**
     * This returns nothing and keeps no line, where the library returns a Polyline.
     */
    public void addPolyline(PolylineOptions options) {
    }

    /**
     * Only target and zoom are set; the library's position also carries tilt and bearing.
     */
    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight(), padding, view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            double west = Projection.x(update.bounds.southwest.longitude), east = Projection.x(update.bounds.northeast.longitude);
            double north = Projection.y(update.bounds.northeast.latitude), south = Projection.y(update.bounds.southwest.latitude);
            double world = Projection.worldSize(0, view.getResources().getDisplayMetrics().density);
            double scale = Math.min(Math.max(1, update.width - 2 * update.padding) / ((east - west) * world),
                    Math.max(1, update.height - 2 * update.padding) / ((south - north) * world));
            target = Projection.latLng((west + east) / 2, (north + south) / 2);
            zoom = clamp((float) (Math.log(scale) / Math.log(2)));
        } else {
            target = update.target;
            if (!Float.isNaN(update.zoom)) {
                zoom = clamp(update.zoom);
            }
        }
        cameraMoved();
    }

    /** The camera ends where moveCamera puts it; nothing is shown in between. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private static float clamp(float zoom) {
        return Float.isNaN(zoom) ? MAX_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    void cameraMoved() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    /** A tap at a point of the view: the marker whose image covers it (the one placed nearest), else the map. */
    void onTap(Point point) {
        Projection projection = getProjection();
        Marker tapped = null;
        long nearest = Long.MAX_VALUE;
        for (Marker marker : markers) {
            Point position = projection.toScreenLocation(marker.getPosition());
            Rect bounds = marker.getBoundsAt(position, view.getResources());
            long distance = (long) (position.x - point.x) * (position.x - point.x) + (long) (position.y - point.y) * (position.y - point.y);
            boolean covered = point.x >= bounds.left && point.x <= bounds.right && point.y >= bounds.top && point.y <= bounds.bottom;
            if (covered && distance < nearest) {
                tapped = marker;
                nearest = distance;
            }
        }
        if (tapped != null) {
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(tapped)) {
                tapped.showInfoWindow();
                animateCamera(CameraUpdateFactory.newLatLng(tapped.getPosition()));
            }
        } else if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }
}
