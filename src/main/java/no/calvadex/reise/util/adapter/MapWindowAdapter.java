/*
 * Returning null from getInfoWindow makes the map keep its default window frame and ask
 * getInfoContents, which fills a place row with the marker's title and snippet.
 */
package no.calvadex.reise.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import no.calvadex.reise.R;

/** The info window of a map marker: its title and snippet. */
public class MapWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final Context context;

    public MapWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated afresh on every call with no parent, so the row's root layout parameters from
        // XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.place_drawer_item, null);
        ((TextView) view.findViewById(R.id.place_name)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.place_secondary_text)).setText(marker.getSnippet());
        return view;
    }
}
