/*
 * Inflates one drawer row per place and fills it from the place model: main name, optional
 * secondary text, a primary and a secondary icon, and their accessibility descriptions. The list
 * passed in backs both the superclass and the lookup in getView, so changes to it show up once the
 * adapter is notified.
 */
package no.calvadex.reise.util.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.ui.view.NullableImageView;
import no.calvadex.reise.ui.view.NullableTextView;

public class PlaceDrawerAdapter<Place> extends ArrayAdapter<no.calvadex.reise.model.Place> {
    private final Activity context;
    private final ArrayList<no.calvadex.reise.model.Place> places;

    public PlaceDrawerAdapter(Activity context, ArrayList<no.calvadex.reise.model.Place> places) {
        super(context, R.layout.place_drawer_item, places);
        this.context = context;
        this.places = places;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View getView(int position, View view, ViewGroup parent) {
        no.calvadex.reise.model.Place place = places.get(position);
        // A new row is inflated on every call instead of reusing the supplied view; with no parent
        // given, the inflated root is returned unattached.
        View listItemView = context.getLayoutInflater().inflate(R.layout.place_drawer_item, null, true);

        // A null entry returns the inflated row with only its layout defaults.
        if (place != null) {
            ImageView typeImageView = (ImageView) listItemView.findViewById(R.id.place_image);
            TextView nameView = (TextView) listItemView.findViewById(R.id.place_name);
            NullableImageView secondaryImageView = (NullableImageView) listItemView.findViewById(R.id.secondary_transport_type);
            NullableTextView secondaryTextView = (NullableTextView) listItemView.findViewById(R.id.place_secondary_text);

            nameView.setText(place.getMainName());
            secondaryTextView.setNullableText(place.getSubName());
            typeImageView.setImageResource(place.getIcon());
            secondaryImageView.setImageResource(place.getSecondaryIcon());

            typeImageView.setContentDescription(place.getTypeName(context));
            // Only stops provide a secondary type name, so other places leave the secondary icon
            // without a description.
            if (place instanceof Stop) {
                secondaryImageView.setContentDescription(((Stop) place).getSecondaryTypeName(context));
            }
        }

        return listItemView;
    }
}
