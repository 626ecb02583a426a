package no.calvadex.reise.util.populator;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Departure;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.DetailedDepartureStop;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.fragment.LineRouteFragment;
import no.calvadex.reise.ui.view.NullableTextView;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.listener.menus.OnPlaceMenuClickListener;

import org.joda.time.DateTime;

/**
 * Populator class which populates DetailedDepartureStop objects in the detailed departure view.
 */
public class DetailedDeparturePopulator {

    private final MainActivity context;
    private final DepartureGroup departureGroup;
    private final int departureNumber;
    private final DateTime baseTime;
    private final LineRouteFragment fragment;
    public int offset;

    public DetailedDeparturePopulator(Activity context, DepartureGroup departureGroup,
                                      int departureNumber, DateTime baseTime,
                                      LineRouteFragment fragment) {
        // The cast means construction throws ClassCastException unless the activity is a
        // MainActivity.
        this.context = (MainActivity) context;
        this.departureGroup = departureGroup;
        this.departureNumber = departureNumber;
        this.baseTime = baseTime;
        this.fragment = fragment;
    }

    /**
     * Main method for populating a stop in the detailed departure view.
     *
     * @param view the view to contain the information, a new one is inflated if null
     * @param stop the stop to show
     * @param position the position of the stop in the group
     * @param lastStage the position of the last stop in the group
     * @return the populated view
     */
    public View mapViewData(View view, final DetailedDepartureStop stop, int position, final int lastStage) {
        if (view == null) {
            // With a null root, attachToRoot is ignored and no parent layout params are applied.
            view = context.getLayoutInflater().inflate(R.layout.detailed_departure_item, null, true);
        }

        // General Views
        TextView minuteView = (TextView) view.findViewById(R.id.minute_text);
        TextView nameView = (TextView) view.findViewById(R.id.stage_detail_main);
        View menuButton = view.findViewById(R.id.menu_button_container);
        NullableTextView secondaryTextView = (NullableTextView) view.findViewById(R.id.stage_detail_sub);
        Spinner timeSpinner = (Spinner) view.findViewById(R.id.time_spinner);
        ImageView stageImage = (ImageView) view.findViewById(R.id.stage_detail_image);
        ImageView favoriteStar = (ImageView) view.findViewById(R.id.place_star);
        Resources resources = context.getResources();


        // Containers & Variables
        String minutes = stop.getMinuteInterval(baseTime);
        // New params on each bind reset gravity, so middle stops get the default instead of an
        // earlier bottom or top.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Position 0 is tested first, so a one-stop list (lastStage 0) shows the start image.
        if (position == 0) {
            stageImage.setImageResource(R.drawable.detailed_departure_start);
            imgParams.gravity = Gravity.BOTTOM;
        } else if (position == lastStage) {
            stageImage.setImageResource(R.drawable.detailed_departure_end);
            imgParams.gravity = Gravity.TOP;
        } else {
            stageImage.setImageResource(R.drawable.detailed_departure_stage_item);
        }
        stageImage.setLayoutParams(imgParams);
        stageImage.setBackgroundColor(departureGroup.getColor());


        // The base stop later overwrites the stage image with its selected variant. It keeps the
        // layout params and color set just above.
        if (isBaseDeparture(stop)) {
            populateBaseStop(view, position, lastStage, minuteView, nameView, secondaryTextView,
                    timeSpinner, stageImage, resources);
        } else {
            populateStop(view, stop, minuteView, nameView, secondaryTextView, timeSpinner, resources, minutes);
        }

        nameView.setText(stop.getMainName());
        secondaryTextView.setNullableText(stop.getSubName(context));

        Favorites favorite = new Favorites(context);
        // The star reflects the stored favorites on every bind, so reused views are reset either
        // way.
        if (favorite.isFavoritePlace(stop)) {
            favoriteStar.setVisibility(View.VISIBLE);
        } else {
            favoriteStar.setVisibility(View.GONE);
        }

        // Passing null as the varargs array leaves every menu item enabled.
        menuButton.setOnClickListener(new OnPlaceMenuClickListener(stop, favoriteStar, context, null));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new RuterAnalyticsTracker(context).registerEvent(R.string.screen_title_route, R.string.event_action_show_stop);
                // The tap is logged before the stop handles it.
                stop.onClick(context);
            }
        });
        return view;
    }

    /**
     * Method which check whether the stop represents the base departure from the fragment.
     *
     * @param stop the stop to compare to the base stop
     * @return boolean indicating whether this is the fragment base stop
     */
    private boolean isBaseDeparture(DetailedDepartureStop stop) {
        // A stop is the base only when both the stop id and the exact departure instant match.
        // isEqual compares instants regardless of time zone.
        return departureGroup.fromStopApiId == stop.getApiID() && baseTime.isEqual(stop.departureTime);
    }

    /**
     * Sets the views to normal stop mode.
     * @param view the view to contain the information
     * @param stop the stop to show
     * @param minuteView the view indicating the time to departures
     * @param nameView the stop name view
     * @param secondaryTextView the secondary raw text view for the stop
     * @param timeSpinner the timeSpinner
     * @param resources the context resource object
     * @param minutes the string representing minutes left of departure
     */
    private void populateStop(View view, DetailedDepartureStop stop,
                              TextView minuteView, TextView nameView,
                              NullableTextView secondaryTextView,
                              Spinner timeSpinner, Resources resources, String minutes) {
        minuteView.setVisibility(View.VISIBLE);
        timeSpinner.setVisibility(View.GONE);
        view.setBackgroundColor(resources.getColor(android.R.color.white));
        minuteView.setText(minutes);

        // A stop at exactly baseTime matches neither branch. It keeps whatever text appearance the
        // view already had.
        if (stop.departureTime.isBefore(baseTime)) {
            nameView.setTextAppearance(context, R.style.RuterTextStyleSubhead_Secondary);
            secondaryTextView.setTextAppearance(context, R.style.RuterTextStyleBody1_Secondary);
            minuteView.setTextAppearance(context, R.style.RuterTextStyleSubhead_Secondary);
        } else if (stop.departureTime.isAfter(baseTime)) {
            nameView.setTextAppearance(context, R.style.RuterTextStyleSubhead);
            secondaryTextView.setTextAppearance(context, R.style.RuterTextStyleBody1);
            minuteView.setTextAppearance(context, R.style.RuterTextStyleSubhead);
        }
    }


    /**
     * Sets the views to the fragment base stop mode.
     * @param view the view to contain the information
     * @param position the position of the stop in the group
     * @param lastStage the position of the last stop in the group
     * @param minuteView the view indicating the time to departures
     * @param nameView the stop name view
     * @param secondaryTextView the secondary raw text view for the stop
     * @param timeSpinner timeSpinner
     * @param stageImage stageViewImanges
     * @param resources the context resource object
     */
    private void populateBaseStop(View view, int position, int lastStage,
                                  TextView minuteView, TextView nameView,
                                  NullableTextView secondaryTextView,
                                  Spinner timeSpinner, ImageView stageImage,
                                  Resources resources) {
        view.setBackgroundColor(resources.getColor(R.color.background));
        nameView.setTextAppearance(context, R.style.RuterTextStyleSubhead);
        secondaryTextView.setTextAppearance(context, R.style.RuterTextStyleBody1);
        minuteView.setVisibility(View.GONE);
        timeSpinner.setVisibility(View.VISIBLE);

        // There is one entry per departure, in group order, so a spinner position equals a
        // departure index.
        ArrayList<String> timeStrings = new ArrayList<>();
        for (Departure departure: departureGroup.departures) {
            timeStrings.add(TimeUtil.getMinuteHour(context, departure.expectedDepartureTime));
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context,
                R.layout.simple_spinner_dropdown_item, timeStrings);
        timeSpinner.setAdapter(spinnerAdapter);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The spinner reports the initial selection after layout. The check in onItemSelected
        // prevents a reload for that position.
        timeSpinner.setSelection(departureNumber);

        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != departureNumber) {
                    // Choosing another time reloads the detailed departures for that index into
                    // the fragment.
                    Backend.getDetailedDepartures(departureGroup, position, fragment);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // These selected images replace the ones set in mapViewData for the same position rules.
        if (position == 0) {
            stageImage.setImageResource(R.drawable.travel_stage_stop_start_selected);
        } else if (position == lastStage) {
            stageImage.setImageResource(R.drawable.travel_stage_stop_end_selected);
        } else {
            stageImage.setImageResource(R.drawable.detailed_stage_item_selected);
        }
    }

}
