/*
 * Builds the card for one saved travel search on the favorites screen. mapTravelView inflates a
 * fresh layout on each call and fills the destination header and the travel's time text. It adds a
 * countdown when the departure is today, and fills the row of travel stages through
 * TravelStagePopulator. Last, it wires one click handler that opens TravelStagesActivity with the
 * search.
 */
package no.calvadex.reise.util.populator;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.activity.TravelStagesActivity;
import no.calvadex.reise.util.TimeUtil;

public class FavoritesPopulator {
    /**
     * The activity supplies the inflater and strings, and it hosts the start of the stages
     * activity.
     */
    private MainActivity context;

    public FavoritesPopulator(MainActivity context) {
        this.context = context;
    }

    /**
     * parent only supplies layout params because inflate is called with attachToRoot false, so the
     * caller must add the returned view. removeDivider hides the divider with INVISIBLE, so the
     * card keeps its height.
     */
    public View mapTravelView(ViewGroup parent, Travel travel, final TravelSearch search, boolean removeDivider) {
        String destination = search.getToPlace().getMainName();
        RelativeLayout view = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.favorite_travel, parent, false);
        TextView timeView = (TextView) view.findViewById(R.id.travel_time_text);
        TextView headerView = (TextView) view.findViewById(R.id.travel_header_text);
        headerView.setText(context.getString(R.string.to_place, destination));

        String timeText = travel.getTimeText(context);

        // The countdown view is only made visible and filled when the departure falls on today;
        // otherwise only the time text is set.
        if (TimeUtil.isToday(travel.departureTime)) {
            TextView timeUntilDeparture = (TextView) view.findViewById(R.id.travel_time_until_departure);
            timeUntilDeparture.setText(TimeUtil.getTimeUntil(travel.departureTime, context));
            timeUntilDeparture.setVisibility(View.VISIBLE);
        }

        timeView.setText(timeText);

        HorizontalScrollView scrollView = (HorizontalScrollView) view.findViewById(R.id.travel_stage_scrollview);
        LinearLayout travelStageContainer = (LinearLayout) view.findViewById(R.id.travel_stage_item_container);
        // Old stage views are cleared before populating. The populator's return value replaces the
        // reference, so the listener below goes on whatever container it returns.
        travelStageContainer.removeAllViews();

        travelStageContainer = TravelStagePopulator.populate(context, travel, travelStageContainer);

        scrollView.invalidate();
        if (removeDivider) {
            view.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        }

        // The same listener goes on the stage container, the scroll view and the root, so a tap on
        // any of them opens the stages screen. The search travels under the "search" extra, so
        // TravelSearch must be storable in an Intent.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TravelStagesActivity.class);
                intent.putExtra("search", search);
                context.startActivity(intent);
            }
        };

        travelStageContainer.setOnClickListener(onClickListener);
        scrollView.setOnClickListener(onClickListener);
        view.setOnClickListener(onClickListener);
        return view;
    }


}
