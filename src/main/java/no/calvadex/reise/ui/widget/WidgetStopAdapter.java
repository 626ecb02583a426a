/*
 * Backs the configuration list, putting a fixed "nearby favourite" row before the favourite stops.
 * Row 0 inflates the location layout, which is dimmed when the nearby option is disabled, and row
 * n shows stops[n - 1] with its names and icons. getCount adds one for the extra row, and
 * ConfigureStopWidgetFragment relies on the same offset when it handles clicks.
 */
package no.calvadex.reise.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Stop;

public class WidgetStopAdapter extends ArrayAdapter<Stop> {
    private Activity context;
    private List<Stop> stops;
    private boolean nearFavouriteEnabled;

    public WidgetStopAdapter(Activity context, List<Stop> stops, boolean nearFavouriteEnabled) {
        super(context, R.layout.widget_stop, stops);
        this.context = context;
        this.stops = stops;
        this.nearFavouriteEnabled = nearFavouriteEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row;
        // Every row is inflated fresh and convertView is not reused, because the two row types use
        // different layouts.
        if (position == 0) {
            row = context.getLayoutInflater().inflate(R.layout.widget_configure_row_location, null, true);
            if (!nearFavouriteEnabled) {
                // Dimming only changes how the row looks; the click is still delivered, and the
                // fragment rejects it with a toast.
                row.findViewById(R.id.place_name_view).setAlpha(0.3f);
                row.findViewById(R.id.icon).setAlpha(0.3f);
            }

        } else {
            row = context.getLayoutInflater().inflate(R.layout.widget_stop, null, true);
            // The offset matches the extra row 0, so position 1 shows the first stop.
            Stop stop = stops.get(position - 1);

            TextView title = (TextView) row.findViewById(R.id.place_name);
            title.setText(stop.getMainName());

            TextView subtitle = (TextView) row.findViewById(R.id.place_secondary_text);
            subtitle.setText(stop.getSubtitle());

            ImageView transportIcon = (ImageView) row.findViewById(R.id.place_image);
            transportIcon.setImageResource(stop.getIcon());

            if (stop.getSecondaryIcon() != 0) {
                ImageView transportIcon2 = (ImageView) row.findViewById(R.id.place_image_2);
                transportIcon2.setImageResource(stop.getSecondaryIcon());
                transportIcon2.setVisibility(View.VISIBLE);
            }
        }

        return row;
    }

    @Override
    public int getCount() {
        // With no stops (null or empty) the count is 0, so the nearby row is hidden too and the
        // list counts as empty; otherwise, for example, 3 stops give 4 rows.
        return (stops == null || stops.size() == 0) ? 0 : stops.size() + 1;
    }


}
