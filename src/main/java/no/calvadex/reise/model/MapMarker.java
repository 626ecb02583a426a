/*
 * Base for a Google Maps marker tied to a Place: it keeps the Marker and whether it is
 * highlighted, and redraws the icon from the place whenever that state changes. Subclasses supply
 * the place. Icons come from the place's resource ids, except bike racks, which draw their own
 * bitmap.
 */
package no.calvadex.reise.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public abstract class MapMarker {
    public Marker marker;
    Place place;
    boolean active;

    private final Context context;

    MapMarker(Context context, Marker marker) {
        this.context = context;
        this.marker = marker;
    }

    /**
     * Compares the argument with the wrapped Marker, so a MapMarker can be matched against the
     * Google Marker it wraps.
     */
    @Override
    public boolean equals(Object obj) {
        return obj.equals(marker);
    }

    public DepartureGroup[] getDepartureGroups() {
        return null;
    }

    public TravelStage getTravelStage() {
        return null;
    }

    public Place getPlace() {
        return place;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive() {
        active = true;
        updateIcon();
    }

    public void setInactive() {
        active = false;
        updateIcon();
    }

    public void setFavorite() {
        place.setFavorite(true);
        updateIcon();
    }

    /**
     * Anchors the bitmap at bottom centre so its tip sits on the coordinate, and opens the info
     * window when active. An Error while building the icon is logged and leaves the old icon in
     * place.
     */
    public void updateIcon() {
        try {
            BitmapDescriptor bitmapDescriptor;

            if (place instanceof BikeRack) {
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(((BikeRack) place).getMapBitmap(context, active));
            } else {

                if (active) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), place.getActiveMapIcon()));
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), place.getMapIcon()));
                }
            }

            marker.setIcon(bitmapDescriptor);
            marker.setAnchor(0.5f, 1.0f);
            if (active) marker.showInfoWindow();
        } catch (Error err) {
            Log.d("Error", err.getMessage());
        }
    }

    /**
     * Both markers need a place; they match when the places' database ids are equal.
     */
    public boolean placeIsEqual(MapMarker marker2) {
        return marker2 != null && marker2 instanceof MapMarker && place.getDbId() == marker2.place.getDbId();
    }

    public interface IconProvider {
        int getMapIcon();

        int getActiveMapIcon();

        void setFavorite(boolean isFavorite);
    }
}
