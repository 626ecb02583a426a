/*
 * Shows a walking stage of a travel result. The start and end rows are hidden right after
 * inflation and only appear once setStart or setEnd fills them. The wait text is set separately
 * with setWaitTime. setStageClickListener makes the map link record an analytics event and open
 * TravelMapActivity for the stage.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.ui.activity.TravelMapActivity;
import no.calvadex.reise.util.RuterAnalyticsTracker;

public class TravelStageWalkView extends LinearLayout {

    /**
     * Bunch of walk stage views, once for start and once for end of stage
     */
    private TextView walkStageStartsAt, walkStageStartAtSub, walkStageStartTime, walkStageEndsAt, walkStageEndsAtSub, walkStageEndTime, viewInMap,
        waitTime;

    /**
     * Containers for the above
     */
    private LinearLayout walkStageStart, walkStageEnd;

    public TravelStageWalkView(Context context) {
        super(context);
        init();
    }

    public TravelStageWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with attachToRoot true attaches the layout to this view; both rows start as GONE,
     * so a caller that only calls setStart shows only the start row.
     */
    private void init() {
        View v =
            ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.travel_stage_walk_view, this, true);

        walkStageStart = (LinearLayout) v.findViewById(R.id.walkStageStart);
        walkStageStart.setVisibility(GONE);
        walkStageStartTime = (TextView) v.findViewById(R.id.walkStageStartTime);
        walkStageStartsAt = (TextView) v.findViewById(R.id.walkStageStartsAt);
        walkStageStartAtSub = (TextView) v.findViewById(R.id.walkStageStartsAtSub);

        walkStageEnd = (LinearLayout) v.findViewById(R.id.walkStageEnd);
        walkStageEnd.setVisibility(GONE);
        walkStageEndTime = (TextView) v.findViewById(R.id.walkStageEndTime);
        walkStageEndsAt = (TextView) v.findViewById(R.id.walkStageEndsAt);
        walkStageEndsAtSub = (TextView) v.findViewById(R.id.walkStageEndsAtSub);

        viewInMap = (TextView) v.findViewById(R.id.view_in_map);

        waitTime = (TextView) v.findViewById(R.id.waitTime);

        if (isInEditMode()) {
            populateWithDummyData();
        }
    }

    /**
     * The text is shown exactly as given, for example "2 min" in the editor preview.
     */
    public void setWaitTime(String minutes) {
        waitTime.setText(minutes);
    }

    /**
     * Fills only the start row and wait time, leaving the end row hidden in the preview.
     */
    private void populateWithDummyData() {
        setStart(new Stop("Lørenvangen"), "12:05");
        setWaitTime("2 min");
    }

    /**
     * Makes the start row visible; the sub name row is hidden only when the sub name is null, so
     * an empty string still shows an empty row.
     */
    public void setStart(Place place, String time) {
        String name = place.getMainName();
        String subName = place.getSubName();
        walkStageStart.setVisibility(VISIBLE);
        if (subName == null) {
            walkStageStartAtSub.setVisibility(GONE);
        } else {
            walkStageStartAtSub.setVisibility(VISIBLE);
            walkStageStartAtSub.setText(subName);
        }
        walkStageStartsAt.setText(name);
        walkStageStartTime.setText(time);
    }

    /**
     * Works like setStart but fills the end row and its time.
     */
    public void setEnd(Place place, String time) {
        String name = place.getMainName();
        String subName = place.getSubName();
        walkStageEnd.setVisibility(VISIBLE);
        if (subName == null) {
            walkStageEndsAtSub.setVisibility(GONE);
        } else {
            walkStageEndsAtSub.setVisibility(VISIBLE);
            walkStageEndsAtSub.setText(subName);
        }
        walkStageEndsAt.setText(name);
        walkStageEndTime.setText(time);
    }

    /**
     * Each call replaces the map link's click listener; travelStageNumber is only used in the
     * analytics label.
     */
    public void setStageClickListener(final TravelSearch travelSearch, final TravelStage stage, final int travelStageNumber) {
        viewInMap.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // A new tracker is created on every click.
                new RuterAnalyticsTracker(getContext(), RuterApplication.getApp()).registerEvent(R.string.event_show_walk_in_map,
                        getResources().getString(R.string.label_stage_number, travelStageNumber));
                // Search, origin flag and stage are passed to TravelMapActivity under the keys
                // "search", "fromTravelStagesFragment" and "stage".
                Intent intent = new Intent(getContext(), TravelMapActivity.class);
                intent.putExtra("search", travelSearch);
                intent.putExtra("fromTravelStagesFragment", true);
                intent.putExtra("stage", stage);
                getContext().startActivity(intent);
            }
        });
    }
}
