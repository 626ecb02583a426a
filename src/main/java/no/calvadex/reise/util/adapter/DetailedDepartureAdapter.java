/*
 * Lists the stops along one departure's route and, on request, scrolls the stop the trip starts
 * from to the middle of the list. The constructor finds that base stop by matching the group's
 * from-stop API id and the selected departure's aimed time, rounded by TimeUtil.roundToApiMinute.
 * Row views come from DetailedDeparturePopulator, and the height of the first measured row is kept
 * so onNotify can centre the base row.
 */
package no.calvadex.reise.util.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Departure;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.DetailedDepartureStop;
import no.calvadex.reise.ui.fragment.LineRouteFragment;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.populator.DetailedDeparturePopulator;

import org.joda.time.DateTime;

/**
 * The adapter for the detailed stops of a departure
 */
public class DetailedDepartureAdapter extends ArrayAdapter<DetailedDepartureStop> {

    private final ArrayList<DetailedDepartureStop> stops;
    /**
     * The selected departure of the departure group.
     */
    public Departure baseDeparture;

    /**
     * List view that onNotify scrolls.
     */
    private final ListView listView;

    /**
     * Holds the height of a row. onNotify uses it to compute the top offset used for
     * centring.
     */
    private int offset;
    /**
     * Index of the base stop in stops; stays 0 when no stop matches, so the first stop is centred
     * instead.
     */
    private int basePosition;

    private DetailedDeparturePopulator detailedDeparturePopulator;

    public DetailedDepartureAdapter(Activity context,
                                    ArrayList<DetailedDepartureStop> stops,
                                    int departureNumber,
                                    ListView listView,
                                    DepartureGroup departureGroup, LineRouteFragment fragment) {
        super(context, R.layout.detailed_departure_item, stops);
        this.stops = stops;
        baseDeparture = departureGroup.departures.get(departureNumber);

        // The stop search and the populator both use this rounded time, so they agree on which
        // stop is the base one.
        DateTime baseTime = TimeUtil.roundToApiMinute(baseDeparture.getAimedDepartureTime());
        basePosition = 0;
        for (int i = 0; i < stops.size(); i++) {
            DetailedDepartureStop stop = stops.get(i);
            // Matching on time as well as id picks a single row when the same stop id appears in
            // several rows; the first match wins.
            if (stop.getApiID() == departureGroup.fromStopApiId && stop.departureTime.isEqual(baseTime)) {
                basePosition = i;
                break;
            }
        }

        detailedDeparturePopulator = new DetailedDeparturePopulator(context, departureGroup, departureNumber, baseTime, fragment);
        this.baseDeparture = departureGroup.departures.get(departureNumber);

        this.listView = listView;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DetailedDepartureStop stop = stops.get(position);

        // mapViewData gets the recycled view, the stop, its position and the last index, and
        // returns the row to show.
        View listItemView = detailedDeparturePopulator.mapViewData(view, stop, position, stops.size() - 1);

        // Only the first non-zero height is kept; a row not yet laid out reports 0, so offset
        // keeps being read on later calls until a real height is seen.
        if (offset == 0) {
            offset = listItemView.getHeight();
        }

        return listItemView;
    }

    /**
     * Refreshes the list and scrolls the base stop to the middle of the list view
     */
    public void onNotify() {
        this.notifyDataSetChanged();

        int totalHeight = listView.getHeight();
        // Example: a 900 px list with 60 px rows gives top = 450 - 30 = 420, putting the base
        // row's centre at the list's centre; with offset still 0 the row's top edge sits at the
        // middle.
        int top = totalHeight / 2 - offset / 2;
        listView.setSelectionFromTop(basePosition, top);
    }
}
