// Stand-in for Google Maps' Marker (play-services-maps, a renderer that does not run here): an image
// placed at a position on the map, with the anchor point of the image that sits on the position.
// It draws nothing; the map finds it under a tap from its image's size.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public final class Marker {
    private final List<Marker> markers;
    private final LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;

    /** Adds the marker to the map's markers, from which remove() takes it again. */
    public Marker(MarkerOptions options, List<Marker> markers) {
        this.markers = markers;
        this.position = options.position;
        this.icon = options.icon;
        markers.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void showInfoWindow() {
    }

    public String getTitle() {
        return null;
    }

    public String getSnippet() {
        return null;
    }

    public void remove() {
        markers.remove(this);
    }

    /** The screen rectangle the image covers when the position is at the given point. */
    public Rect getBoundsAt(Point point, Resources resources) {
        int[] size = icon == null ? new BitmapDescriptor(null, 0).size(resources) : icon.size(resources);
        int left = point.x - Math.round(anchorU * size[0]);
        int top = point.y - Math.round(anchorV * size[1]);
        return new Rect(left, top, left + size[0], top + size[1]);
    }
}
