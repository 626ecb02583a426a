/*
 * Map marker for a plain Place: it stores the place and registers a listener on it, so favorite
 * changes and removals redraw the marker icon. Because Place holds only one listener, the newest
 * marker for a shared place is the one that updates.
 */
package no.calvadex.reise.model;

import android.content.Context;

import com.google.android.gms.maps.model.Marker;

import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;

public class PlaceMapMarker extends MapMarker {
    public PlaceMapMarker(Context context, Marker marker, Place place) {
        super(context, marker);
        this.place = place;
        this.place.setOnFavoriteChangedListener(new OnFavoriteChangedListener() {
            @Override
            public void onFavoriteAdded() {
            }

            @Override
            public void onFavoriteRemoved(FavoriteDeparture favoriteDeparture) {
                updateIcon();
            }

            @Override
            public void onFavoriteChanged() {
                updateIcon();
            }
        });
    }
}
