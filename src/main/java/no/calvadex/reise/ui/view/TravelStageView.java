/*
 * Shows one transit stage of a travel result as an inflated layout. populatefromStage copies a
 * TravelStage's places, times, platforms, destination and line color into the child views, and
 * tints the stop indicator drawables with that color. When the stage has intermediate stops, the
 * stop-count button and the line widget container switch to an expanded list of
 * TravelStageDetailItem rows. isExpanded records which mode is shown, and each switch is recorded
 * as an analytics event. Sizes that are only known after measuring are applied in runnables posted
 * from init, so they run after the first layout pass.
 */
package no.calvadex.reise.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.model.DetailedDepartureStop;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.util.PlatformUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.TimeUtil;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * A LinearLayout containing a stage. Fills its views from a {@link TravelStage}.
 */
public class TravelStageView extends LinearLayout {

    /**
     * Stage start and destination places, times, names, platform
     */
    private TextView startAtName, startsAtSub, endsAtName, endsAtSub, fromTime, toTime, startsAtPlatform, endsAtPlatform, destinationName;

    /**
     * Icons for start/end/mid stops, and mid stop single
     */
    private ImageView stageEndIndicator, stageStartIndicator, stageMidIndicatorFirstHalf, stageMidIndicatorSecondHalf, stageMidIndicatorMiddle,
            stageMidIndicatorStart, stageMidIndicatorEnd;

    /**
     * Indicates if current view is in expanded mode or not
     */
    private boolean isExpanded;
    /**
     * The color for this stage
     */
    private int transportationLineColor;
    /**
     * A container that has the same background color as {@link no.calvadex.reise.ui.view.TravelResultLineWidget}
     */
    private View lineWidgetContainer;
    /**
     * The widget showing the line of this stage
     */
    private TravelResultLineWidget lineWidget;
    /**
     * Shown when the stage has deviations
     */
    private LinearLayout deviationLine;
    /**
     * Button showing the number of stops
     */
    private AppCompatButton showAllStopsButton;
    /**
     * Dots shown at the start of the stage
     */
    private ImageView startDots;
    /**
     * Dots shown at the end of the stage
     */
    private ImageView endDots;
    /**
     * A linear layout below line widget, holds a number of TravelStageDetailItem's
     */
    private LinearLayout travelStageStops;
    /**
     * Linear layout containing the left side of the stage, the vertical colorized line and some textViews placed in relative layout
     */
    private LinearLayout verticalLineContainer;
    /**
     * Its top margin is set to the bottom edge of fromTime after layout, and its height minus its
     * top padding is the gap used to work out the minimum height of verticalLineContainer.
     */
    private LinearLayout stickyMarginView;
    /**
     * Created once in init and used to record the show-all and hide-all stop events.
     */
    private RuterAnalyticsTracker tracker;

    public TravelStageView(Context context) {
        super(context);
        init();
    }

    public TravelStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public TravelStageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with attachToRoot true returns this view itself, so v.findViewById and the plain
     * findViewById calls below search the same tree.
     */
    private void init() {
        View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.travel_stage_view_layout,
                                                                                                            this, true);

        startAtName = (TextView) v.findViewById(R.id.stage_starts_at);
        startsAtSub = (TextView) v.findViewById(R.id.stage_starts_at_sub);
        endsAtName = (TextView) v.findViewById(R.id.stage_ends_at);
        endsAtSub = (TextView) v.findViewById(R.id.stage_ends_at_sub);

        fromTime = (TextView) v.findViewById(R.id.from_time);
        toTime = (TextView) v.findViewById(R.id.to_time);
        startsAtPlatform = (TextView) v.findViewById(R.id.stage_starts_at_platform);
        endsAtPlatform = (TextView) v.findViewById(R.id.stage_ends_at_platform);

        destinationName = (TextView) v.findViewById(R.id.stageDestination);

        stageEndIndicator = (ImageView) v.findViewById(R.id.stageEndIndicator);
        stageStartIndicator = (ImageView) v.findViewById(R.id.stageStartIndicator);
        stageMidIndicatorFirstHalf = (ImageView) v.findViewById(R.id.stage_mid_indicator_first_half);
        stageMidIndicatorSecondHalf = (ImageView) v.findViewById(R.id.stage_mid_indicator_second_half);
        stageMidIndicatorMiddle = (ImageView) v.findViewById(R.id.stage_mid_indicator_middle);
        stageMidIndicatorStart = (ImageView) v.findViewById(R.id.stage_mid_indicator_start);
        stageMidIndicatorEnd = (ImageView) v.findViewById(R.id.stage_mid_indicator_end);
        lineWidgetContainer = v.findViewById(R.id.line_widget_container);
        lineWidget = (TravelResultLineWidget) v.findViewById(R.id.lineWidget);
        startDots = (ImageView) v.findViewById(R.id.startDots);
        endDots = (ImageView) v.findViewById(R.id.endDots);
        travelStageStops = (LinearLayout) v.findViewById(R.id.travelStageStops);
        deviationLine = (LinearLayout) v.findViewById(R.id.deviation_line);
        showAllStopsButton = (AppCompatButton) v.findViewById(R.id.show_all_stops);
        verticalLineContainer = (LinearLayout) findViewById(R.id.vertical_line_container);
        stickyMarginView = (LinearLayout) findViewById(R.id.sticky_margin_view);

        // Must come after all fields are looked up, because the posted runnable reads
        // stickyMarginView, the mid indicators and showAllStopsButton.
        setMinimumLineHeight();

        // Posted to fromTime so it runs after layout, when getBottom is a real position rather
        // than zero; the cast assumes stickyMarginView sits inside a RelativeLayout, and the
        // params object is changed in place.
        fromTime.post(new Runnable() {

            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickyMarginView.getLayoutParams();
                params.setMargins(0, fromTime.getBottom(), 0, 0);

            }
        });
        tracker = new RuterAnalyticsTracker(getContext(), RuterApplication.getApp());
        // In the layout editor there is no real stage, so sample data fills the preview.
        if (isInEditMode()) {
            setupDummyData();
        }
    }

    /**
     * After layout, evens out the start and end texts with padding and sets the minimum height for {@link #verticalLineContainer}
     */
    private void setMinimumLineHeight() {
        post(new Runnable() {
            @Override public void run() {
                // The usable vertical gap is the sticky view's height without its top padding.
                int gapHeight = stickyMarginView.getHeight()
                        - stickyMarginView.getPaddingTop();
                int startHeight = stageMidIndicatorStart.getHeight();
                int endHeight = stageMidIndicatorEnd.getHeight();

                // Pads the shorter side so the start and end texts line up, for example start 40
                // px and end 30 px give diff 10 and 10 px of top padding on the end texts; equal
                // heights take the else branch with a padding of 0.
                int diff;
                if (startHeight > endHeight) {
                    diff = startHeight - endHeight;
                    findViewById(R.id.stage_ends_at_texts).setPadding(0, diff, 0, 0);
                } else {
                    diff = endHeight - startHeight;
                    findViewById(R.id.stage_starts_at_texts).setPadding(0, 0, 0, diff);
                }

                // The button's height plus one vertical margin above and below, for example 48 + 2
                // × 16 = 80 px.
                int buttonHeight = showAllStopsButton.getHeight() + 2 * getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                // Example: gap 200, margin 16, start 40, end 30, diff 10 gives 200 + 48 − 40 − 30
                // − 10 = 168, which beats a button height of 80, so the line gets at least 168 px;
                // the larger of the two is always used so the button fits beside the line.
                int actualHeight = gapHeight + 3 * getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin) - startHeight - endHeight - diff;
                if (actualHeight > buttonHeight) {
                    verticalLineContainer.setMinimumHeight(actualHeight);
                } else {
                    verticalLineContainer.setMinimumHeight(buttonHeight);
                }
            }
        });
    }

    /**
     * The dots are only ever made visible; nothing in this class hides them again.
     */
    public void showStartDots() {
        startDots.setVisibility(VISIBLE);
    }

    public void showEndDots() {
        endDots.setVisibility(VISIBLE);
    }

    /**
     * Sets up dummy data for the layout editor
     */
    public void setupDummyData() {
        // Builds a TravelStage by hand with fixed names, line, type and times, then runs it
        // through the normal populate path.
        TravelStage stage = new TravelStage();
        stage.destinationName = "Lysaker";
        stage.lineRef = "23";
        stage.departurePlace = new Place("Bertrand Narvesens vei");
        stage.arrivalPlace = new Place("Storo (på rampa)");
        stage.transportationType = 2;
        stage.departureTime = DateTime.parse("2013-11-12 08:00", DateTimeFormat.forPattern("YYYY-MM-dd hh:mm"));
        stage.arrivalTime = DateTime.parse("2013-11-12 08:12", DateTimeFormat.forPattern("YYYY-MM-dd hh:mm"));
        populatefromStage(stage);
    }

    /**
     * Extract data from stage into the corresponding views.
     *
     * @param stage the data to show
     */
    public void populatefromStage(final TravelStage stage) {
        // Stored before anything else because setDrawableColor and the detail rows built in
        // enterDetailsMode both read this field.
        transportationLineColor = stage.getLineColor();

        // Both branches set visibility, so repopulating with a stage without deviations hides a
        // line shown earlier.
        if (stage.hasDeviations()) {
            deviationLine.setVisibility(VISIBLE);
        } else {
            deviationLine.setVisibility(GONE);
        }

        lineWidget.setTravelStage(stage);

        lineWidgetContainer.setBackgroundColor(transportationLineColor);
        destinationName.setBackgroundColor(transportationLineColor);

        destinationName.setText(stage.destinationName);

        startAtName.setText(stage.departurePlace.getMainName());
        String startsAtSubName = stage.departurePlace.getSubName();
        // The sub name row is only made visible here; a null or empty sub name leaves the view as
        // it already is.
        if (startsAtSubName != null && !startsAtSubName.isEmpty()) {
            startsAtSub.setText(stage.departurePlace.getSubName());
            startsAtSub.setVisibility(VISIBLE);
        }

        // Platform text is only filled for Stop places; any other Place leaves the start platform
        // views untouched.
        if (stage.departurePlace instanceof Stop) {
            Stop stop = ((Stop) stage.departurePlace);
            PlatformUtil.setPlatformText(getContext(),
                    stop.getPlatformText(), stop.isHub(), stop.isRailOrMetro(), false, startsAtPlatform,
                    (TextView) findViewById(R.id.start_platform_circle_text), findViewById(R.id.start_platform_circle_view));

        }

        // Same platform handling for the arrival side, using the end platform views.
        if (stage.arrivalPlace instanceof Stop) {
            Stop stop = ((Stop) stage.arrivalPlace);
            PlatformUtil.setPlatformText(getContext(),
                    stop.getPlatformText(), stop.isHub(), stop.isRailOrMetro(), false, endsAtPlatform,
                    (TextView) findViewById(R.id.end_platform_circle_text), findViewById(R.id.end_platform_circle_view));
        }

        endsAtName.setText(stage.arrivalPlace.getMainName());
        String endsAtSubName = stage.arrivalPlace.getSubName();
        if (endsAtSubName != null && !endsAtSubName.isEmpty()) {
            endsAtSub.setText(endsAtSubName);
            endsAtSub.setVisibility(VISIBLE);
        }

        // Both times go through TimeUtil.getMinuteHour with the view's context.
        fromTime.setText(TimeUtil.getMinuteHour(getContext(), stage.departureTime));
        toTime.setText(TimeUtil.getMinuteHour(getContext(), stage.arrivalTime));

        // The six plain indicators are colored through setDrawableColor, which only handles shape,
        // gradient and color drawables.
        setDrawableColor(stageStartIndicator);
        setDrawableColor(stageEndIndicator);
        setDrawableColor(stageMidIndicatorStart);
        setDrawableColor(stageMidIndicatorEnd);
        setDrawableColor(stageMidIndicatorFirstHalf);
        setDrawableColor(stageMidIndicatorSecondHalf);
        // The middle indicator is tinted through DrawableCompat instead; wrap can return a new
        // object, so the result must be set back on the ImageView, and mutate keeps the tint from
        // reaching other users of the same drawable state.
        Drawable drawable = stageMidIndicatorMiddle.getDrawable();
        drawable = DrawableCompat.wrap(drawable);
        drawable.mutate();
        DrawableCompat.setTint(drawable, transportationLineColor);
        stageMidIndicatorMiddle.setImageDrawable(drawable);

        // With no detailed stops no click listeners are set, so the stage can never be expanded.
        if (!stage.detailedStops.isEmpty()) {
            stageMidIndicatorMiddle.setVisibility(VISIBLE);
            // The plural form and the number both come from the stop count, for example 5 stops
            // selects the plural quantity for 5 and formats 5 into it.
            showAllStopsButton.setText(
                    getResources().getQuantityString(R.plurals.number_of_stops, stage.detailedStops.size(), stage.detailedStops.size()));

            showAllStopsButton.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    enterDetailsMode(stage.detailedStops);
                }
            });

            showAllStopsButton.setVisibility(VISIBLE);
            // The button always expands, while a click on the line widget container toggles
            // depending on isExpanded.
            lineWidgetContainer.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    if (isExpanded) {
                        leaveDetailsMode();
                    } else {
                        enterDetailsMode(stage.detailedStops);
                    }
                }
            });
        }
    }

    /**
     * Mutates the drawable and colors it in place. Drawables of any other type keep their own
     * color.
     */
    private void setDrawableColor(ImageView stagePart) {
        // mutate gives this view its own drawable state, so recoloring does not change other views
        // that were loaded from the same drawable resource.
        Drawable drawable = stagePart.getDrawable();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable.mutate()).getPaint().setColor(transportationLineColor);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setColor(transportationLineColor);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable.mutate()).setColor(transportationLineColor);
        }
    }

    /**
     * Enters the mode where we show a small timeline below {@link no.calvadex.reise.ui.view.TravelResultLineWidget} to show the different stops on the
     * route
     *
     * @param stops the stops to be shown
     */
    private void enterDetailsMode(List<DetailedDepartureStop> stops) {
        // Records the event before building the rows, on every entry into the mode.
        tracker.registerEvent(R.string.event_show_all_stops);

        // Old rows are cleared first so that entering the mode again does not add the stops twice.
        travelStageStops.removeAllViews();
        for (DetailedDepartureStop s : stops) {
            TravelStageDetailItem v = new TravelStageDetailItem(getContext());

            // Each row gets the stop's name, minute text, addition text and the stage line color.
            v.setStop(s.getMainName(), s.getMinuteString(getContext()), s.getAddition(getContext()), transportationLineColor);
            travelStageStops.addView(v);
        }
        // The button and middle indicator stay hidden while expanded; leaveDetailsMode brings both
        // back.
        showAllStopsButton.setVisibility(GONE);
        stageMidIndicatorMiddle.setVisibility(GONE);
        isExpanded = true;
    }

    /**
     * Leaves the mode where we show a small timeline below {@link no.calvadex.reise.ui.view.TravelResultLineWidget} to show the different stops on the
     * route
     */
    private void leaveDetailsMode() {
        // Only reachable from the container click while isExpanded is true; it removes every stop
        // row and restores the collapsed views.
        tracker.registerEvent(R.string.event_hide_all_stops);
        travelStageStops.removeAllViews();
        showAllStopsButton.setVisibility(VISIBLE);
        stageMidIndicatorMiddle.setVisibility(VISIBLE);
        isExpanded = false;
    }
}
