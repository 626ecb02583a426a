package no.calvadex.reise.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

import no.calvadex.reise.R;
import no.calvadex.reise.model.TimeInterval;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.interfaces.DateTimeCallBack;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Time picker dialog used in the travel planner, to choose time and departure/arrival.
 */
public class TimePickerDialog {
    /**
     * The dialog.
     */
    public AlertDialog dialog;
    /**
     * All the possible datetimes to choose from.
     */
    private DateTime[] dateTimes;
    /**
     * The number picker displaying the possible days to choose.
     */
    private NumberPicker datePicker;
    /**
     * The time picker view in the dialog.
     */
    private TimePicker timePicker;
    /**
     * Time interval for picking.
     */
    private TimeInterval timeInterVal;
    /**
     * Radio button for departure.
     */
    private RadioButton departureRadio;
    /**
     * Radio button for arrival.
     */
    private RadioButton arrivalRadio;
    /**
     * The calling Activity.
     */
    private Activity activity;
    /**
     * The root view of the dialog.
     */
    private LinearLayout timePickerView;

    /**
     * Creates the actual dialog and sets up listeners for all the views in the dialog.
     *
     * @param activity         The context
     * @param dateTimeCallback A callback set by the caller.
     * @param timeInterval     The time interval to allow users to choose from.
     * @param searchTime       The time we already have set to search, set this parameter to now if not yet set.
     * @param departure        True to preselect departure, false to preselect arrival.
     */
    public TimePickerDialog(final Activity activity, final DateTimeCallBack dateTimeCallback, final TimeInterval timeInterval,
                            DateTime searchTime, boolean departure) {
        this.activity = activity;
        this.timeInterVal = timeInterval;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        timePickerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_time_picker, null);
        builder.setView(timePickerView);
        DateTime now = DateTime.now();
        // Must run before the button listeners can fire, since they read datePicker, timePicker
        // and dateTimes.
        initViews(now, searchTime);
        departureRadio = (RadioButton) timePickerView.findViewById(R.id.time_picker_departure);
        arrivalRadio = (RadioButton) timePickerView.findViewById(R.id.time_picker_arrival);
        departureRadio.setChecked(departure);
        arrivalRadio.setChecked(!departure);
        initDepartureViews();
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The picker value is an index into dateTimes, in the range 0 to days - 1.
                final DateTime chosenDay = dateTimes[datePicker.getValue()];
                final DateTime chosenTime;
                // getHour and getMinute exist from API 23; older versions use the deprecated
                // getters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only the hour and minute are replaced. The seconds and milliseconds of the
                    // moment the dialog opened are kept.
                    chosenTime = chosenDay
                            .withHourOfDay(timePicker.getHour())
                            .withMinuteOfHour(timePicker.getMinute());
                } else {
                    chosenTime = chosenDay
                            .withHourOfDay(timePicker.getCurrentHour())
                            .withMinuteOfHour(timePicker.getCurrentMinute());
                }
                reportTimePreference(TimePickerDialog.this.activity, chosenTime);
                new RuterAnalyticsTracker(TimePickerDialog.this.activity).registerEvent(R.string.screen_travel_planner,
                        R.string.screen_travel_planner_choose_time, departureRadio.isChecked() ? R.string.event_departure_time : R.string.event_arrival_time);
                // false marks an explicit time, as opposed to "now". The radio state decides
                // departure or arrival.
                dateTimeCallback.onDateTimeCallBack(chosenTime, false, departureRadio.isChecked());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setNeutralButton(R.string.now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selected day is passed as is: for index 0 that is the time the dialog
                // opened, and for index i it is the same clock time i days later. It is flagged as
                // "now".
                final DateTime chosenDay = dateTimes[datePicker.getValue()];
                dateTimeCallback.onDateTimeCallBack(chosenDay, true, departureRadio.isChecked());
            }
        });
        builder.setTitle(departure ? R.string.travel_planner_departure : R.string.travel_planner_arrival);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Add click listeners to the departure and arrival radio buttons.
     */
    private void initDepartureViews() {
        departureRadio.setOnClickListener(getRadioButtonClickListener());
        arrivalRadio.setOnClickListener(getRadioButtonClickListener());
    }

    /**
     * Returns a new OnClickListener which changes the header of the dialog depending on the radio group checked.
     *
     * @return The created listener.
     */
    @NonNull
    private View.OnClickListener getRadioButtonClickListener() {
        // The title follows whichever radio button was clicked.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.time_picker_departure:
                        dialog.setTitle(R.string.travel_planner_departure);
                        break;
                    case R.id.time_picker_arrival:
                        dialog.setTitle(R.string.travel_planner_arrival);
                        break;
                }
            }
        };
    }

    /**
     * Initializes the time picker and date picker views with default values. The time picker
     * is initialized to the search time, or to now if no search time is given.
     *
     * @param now        The current date and time.
     * @param searchTime The search time.
     */

    private void initViews(DateTime now, DateTime searchTime) {
        initDatePicker(now, searchTime);
        // When no search time is given, the time picker starts at the current time.
        initTimePicker(searchTime == null ? now : searchTime);
        // Blocking descendant focus keeps the pickers' text fields from taking focus, so values
        // are chosen by scrolling.
        datePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Creates the date picker text view values. Calculates the number of days based on the
     * interval passed to the constructor of the dialog.
     *
     * @param now        The current date and time.
     * @param searchTime The search time.
     */
    private void initDatePicker(DateTime now, DateTime searchTime) {

        // Counts whole days only. For example, now 10:00 and end three days later at 09:00 gives
        // 2. The end must lie at least one whole day after now so the picker has an entry.
        int days = Days.daysBetween(now, timeInterVal.end).getDays();
        dateTimes = new DateTime[days];
        String[] dates = new String[days];
        DateTimeFormatter fmt = DateTimeFormat.forPattern("E d MMM");
        int chosenDate = 0;
        for (int i = 0; i < days; i++) {
            // Each entry keeps the current time of day, shifted by i days.
            dateTimes[i] = now.plusDays(i);
            dates[i] = fmt.print(dateTimes[i]);
            // If no day matches the search time, index 0 (today) stays selected.
            if (TimeUtil.isSameDay(searchTime, dateTimes[i])) {
                chosenDate = i;
            }
        }
        datePicker = (NumberPicker) timePickerView.findViewById(R.id.datePicker);
        // The range is set before the labels, and there is exactly one label per index from 0 to
        // days - 1.
        datePicker.setMaxValue(days - 1);
        datePicker.setMinValue(0);
        // No wrapping, so scrolling past the last day does not jump back to today.
        datePicker.setWrapSelectorWheel(false);
        datePicker.setDisplayedValues(dates);
        datePicker.setValue(chosenDate);
    }

    /**
     * Selects the correct time on the time picker and sets it to display 24 or 12 hours
     * depending on the system setting.
     */
    private void initTimePicker(DateTime selectedTime) {
        timePicker = (TimePicker) timePickerView.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(activity));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setHour and setMinute exist from API 23; older versions use the deprecated setters.
            timePicker.setHour(selectedTime.getHourOfDay());
            timePicker.setMinute(selectedTime.getMinuteOfHour());
        } else {
            timePicker.setCurrentHour(selectedTime.getHourOfDay());
            timePicker.setCurrentMinute(selectedTime.getMinuteOfHour());
        }
    }

    /**
     * Reports the chosen time to analytics.
     */
    private void reportTimePreference(Activity activity, DateTime date) {
        String label;
        // The division is done in long arithmetic and truncates toward zero before the conversion
        // to double. For example, 89 minutes ahead gives 1.0, and 30 minutes in the past gives 0.
        // Only a full hour or more in the past reaches the first bucket.
        double hoursFromNow = (date.getMillis() - DateTime.now().getMillis()) / (1000 * 60 * 60);
        // This stays fractional because hoursFromNow is a double: 60 hours gives 2.5 days.
        double daysFromNow = hoursFromNow / 24;
        if (hoursFromNow < 0) {
            label = "Tilbake i tid";
        } else if (0 <= hoursFromNow && hoursFromNow < 1) {
            label = "Neste timen";
        } else if (1 <= hoursFromNow && hoursFromNow < 3) {
            label = "1-3 timer frem i tid";
        } else if (3 <= hoursFromNow && hoursFromNow < 24) {
            label = "3-24 timer frem i tid";
        } else if (24 <= hoursFromNow && hoursFromNow < 48) {
            label = "24-48 timer frem i tid";
        } else if (2 <= daysFromNow && daysFromNow < 3) {
            label = "2-3 dager frem i tid";
        } else if (3 <= daysFromNow && daysFromNow < 7) {
            label = "3-7 dager frem i tid";
        } else if (7 <= daysFromNow && daysFromNow < 14) {
            label = "1-2 uker frem i tid";
        } else {
            label = "Mer enn to uker frem i tid";
        }
        new RuterAnalyticsTracker(activity).registerEvent(R.string.screen_travel_planner,
                R.string.screen_travel_planner_choose_time,
                R.string.event_time_changed,
                label);
    }
}
