/*
 * Fills a travel alternative row for one Travel. It sets a background marking whether the travel
 * is selected and shows a from–to time and a duration. It rebuilds the strip of stage widgets and
 * routes taps on all four of its views to one callback.
 */
package no.calvadex.reise.util.populator;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.listener.ScrollViewClickDetector;

import org.joda.time.DateTime;

public class TravelAlternativePopulator {
    private Activity context;

    public TravelAlternativePopulator(Activity context) {
        this.context = context;
    }

    public View mapViewData(View travelItem, Travel travel, View.OnClickListener clickCallback, boolean isSelectedTravel) {
        if (travelItem == null) {
            // Inflated without a parent, so the boolean has no effect and the caller attaches the
            // row.
            travelItem = context.getLayoutInflater().inflate(R.layout.travel_alternative, null, true);
        }

        // Drawable tinting needs Lollipop; older versions swap between two background drawables
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // mutate gives this row its own drawable state, so the tint does not leak to other
            // views sharing the same background.
            travelItem.getBackground().mutate().setTint(isSelectedTravel ? context.getResources().getColor(R.color.item_background_selected) : Color.WHITE);
        } else {
            travelItem.setBackgroundResource(isSelectedTravel ? R.drawable.ruter_reise_selectable_background_selected : R.drawable.ruter_reise_selectable_background);
        }

        TextView travelTimeView = (TextView) travelItem.findViewById(R.id.travel_time_text);
        TextView travelDurationView = (TextView) travelItem.findViewById(R.id.travel_overview_duration);

        DateTime from = travel.departureTime;
        DateTime to = travel.arrivalTime;

        String fromToText = TimeUtil.getFromToString(from, to, context);
        travelTimeView.setText(fromToText);

        travelDurationView.setVisibility(View.VISIBLE);
        String travelDurationText = TimeUtil.getDurationBetween(from, to, context);
        travelDurationView.setText(travelDurationText);

        HorizontalScrollView scrollView  = (HorizontalScrollView) travelItem.findViewById(R.id.travel_stage_scrollview);
        LinearLayout travelStageContainer = (LinearLayout) travelItem.findViewById(R.id.travel_stage_item_container);
        // TravelStagePopulator only appends, so a reused row must be emptied first or the old
        // stages would stay.
        travelStageContainer.removeAllViews();
        TravelStagePopulator.populate(context, travel, travelStageContainer);

        // The scrollview is scrollable, so taps on it are detected separately from scroll gestures.
        scrollView.setOnTouchListener(new ScrollViewClickDetector());

        // The same callback goes on four views, so a tap anywhere on the row, including the stage
        // strip, reaches it.
        scrollView.setOnClickListener(clickCallback);
        travelDurationView.setOnClickListener(clickCallback);
        travelItem.setOnClickListener(clickCallback);
        travelStageContainer.setOnClickListener(clickCallback);

        return travelItem;
    }
}
