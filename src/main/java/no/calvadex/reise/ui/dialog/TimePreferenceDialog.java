package no.calvadex.reise.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

import no.calvadex.reise.R;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.interfaces.PreferenceDialog;
import no.calvadex.reise.util.interfaces.TimePreferenceCallBack;

/**
 * A dialog class used to manage when the user changes time preferences.
 */
public class TimePreferenceDialog implements PreferenceDialog {
    /**
     * The default minimum change.
     */
    public static final int DEFAULT_CHANGE = 0;
    /**
     * The maximum possible minimum change time.
     */
    public static final int MAX_CHANGE = 29;
    /**
     * The minimum possible minimum change time.
     */
    public static final int MIN_CHANGE = 0;
    /**
     * The dialog.
     */
    public AlertDialog dialog;
    private NumberPicker minChangePicker;
    private View timePreferenceView;
    private boolean hasChanged;
    private Resources resources;
    private int[] timeValues;

    /**
     * Create a new TimePreferenceDialog. This converts the shared preference value to
     * view model. This creates the dialog and sets up the views and listeners.
     *
     * @param activity The caller activity.
     */
    public TimePreferenceDialog(Activity activity) {
        // No callback is notified when the value is saved.
        this(activity, null);
    }

    /**
     * Create a new TimePreferenceDialog. This converts the shared preference value to
     * view model. This creates the dialog and sets up the views and listeners.
     *
     * @param activity           The caller activity.
     * @param timePreferenceCallBack A callback called when the user saves a changed value, may be null.
     */
    public TimePreferenceDialog(final Activity activity, final TimePreferenceCallBack timePreferenceCallBack) {
        resources = activity.getResources();
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("timePreference", Activity.MODE_PRIVATE);
        int minChangeTime = sharedPreferences.getInt("minChangeTime", DEFAULT_CHANGE);
        // The stored value is clamped into MIN_CHANGE to MAX_CHANGE, so it always fits the
        // picker's range.
        if (minChangeTime > MAX_CHANGE) {
            minChangeTime = MAX_CHANGE;
        }
        if (minChangeTime < MIN_CHANGE) {
            minChangeTime = MIN_CHANGE;
        }
        // Holds the value at the time the dialog opened. It is updated on save so that a later OK
        // compares against the last saved value.
        timeValues = new int[]{
                minChangeTime
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        timePreferenceView = activity.getLayoutInflater().inflate(R.layout.dialog_time_preference, null);
        builder.setView(timePreferenceView);
        initPickers();
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                int minChangeMinute = minChangePicker.getValue();
                // The preference, the callback and analytics are touched only when the value
                // changed. hasChanged stays true once set.
                if (timeValues[0] != minChangeMinute) {
                    hasChanged = true;
                    timeValues[0] = minChangeMinute;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("minChangeTime", minChangeMinute);
                    // apply updates the in-memory preferences before returning, so the callback
                    // below already reads the new value.
                    editor.apply();
                    if (timePreferenceCallBack != null) {
                        timePreferenceCallBack.onTimePreferenceCallBack();
                    }
                    new RuterAnalyticsTracker(activity).registerEvent(R.string.screen_travel_planner,
                            R.string.screen_travel_planner_select_change_margin,
                            R.string.event_time_changed,
                            activity.getString(R.string.minute_short_format, minChangeMinute));
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setTitle(activity.getResources().getString(R.string.time_preference));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Create all the {@link NumberPicker} views with values.
     */
    private void initPickers() {
        initMinChangePicker();
    }

    /**
     * Creates the minimum change number picker with values and settings.
     */
    private void initMinChangePicker() {
        // Entries are indexed by i - MIN_CHANGE. The size MAX_CHANGE + 1 matches the number of
        // values only while MIN_CHANGE is 0; for 0 to 29 that is 30 labels.
        String[] minuteStrings = new String[MAX_CHANGE + 1];
        for (int i = MIN_CHANGE; i <= MAX_CHANGE; i++) {
            minuteStrings[i - MIN_CHANGE] = i + " " + resources.getString(R.string.minute_short);
        }
        minChangePicker = (NumberPicker) timePreferenceView.findViewById(R.id.min_change_picker);
        minChangePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The range must be set before setValue, because NumberPicker clamps the value to its
        // current range.
        minChangePicker.setMaxValue(MAX_CHANGE);
        minChangePicker.setMinValue(MIN_CHANGE);
        minChangePicker.setValue(timeValues[0]);
        minChangePicker.setWrapSelectorWheel(false);
        // One label per value in the range, in ascending order.
        minChangePicker.setDisplayedValues(minuteStrings);
    }

    @Override
    public boolean hasChanged() {
        return hasChanged;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The dialog is already showing, so only later dismissals reach the listener.
        dialog.setOnDismissListener(listener);
    }
}
