/*
 * Fills a preference row's title and its control, either a checkbox or a spinner. A tap anywhere
 * on the row is forwarded to the control with performClick, so the whole row acts as one target.
 */
package no.calvadex.reise.util.populator;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import no.calvadex.reise.R;

public class PreferencePopulator {

    public static View populateCheckBoxPreference(View preferenceView, String title, boolean isChecked){
        setHeader(preferenceView, title);

        // The row must contain both a title and a check_box view.
        final CheckBox checkBoxView = (CheckBox) preferenceView.findViewById(R.id.check_box);
        checkBoxView.setChecked(isChecked);

        preferenceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxView.performClick();
            }
        });

        return preferenceView;
    }

    /**
     * selectedPosition should index into values; the spinner lists values in the given order.
     */
    public static View populateSpinnerPreference(Context context, View preferenceView, String title, String[] values, int selectedPosition){
        setHeader(preferenceView, title);

        final Spinner spinner = (Spinner) preferenceView.findViewById(R.id.spinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, values);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(selectedPosition);

        preferenceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });

        return preferenceView;
    }

    private static void setHeader(View preferenceView, String title) {
        TextView headerTextView = (TextView) preferenceView.findViewById(R.id.title);
        headerTextView.setText(title);
    }
}
