/*
 * Shows one badge listing several lines. The list constructor inflates line_widget, hides its
 * icon, then hands the groups to setLineNames, which writes the comma-joined line names and takes
 * the background color from the first group. Only the list constructor inflates the layout.
 */
package no.calvadex.reise.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.DepartureGroup;

public class MapFavoriteLineWidget extends LinearLayout {

    private TextView lineRef;

    public MapFavoriteLineWidget(Context context) {
        super(context);
    }

    public MapFavoriteLineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB) public MapFavoriteLineWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapFavoriteLineWidget(Context context, ArrayList<DepartureGroup> departureGroups) {
        super(context);
        init();
        setLineNames(departureGroups);
    }

    private void init() {
        inflate(getContext(), R.layout.line_widget, this);
        lineRef = (TextView) findViewById(R.id.line_number);
        findViewById(R.id.line_icon).setVisibility(GONE);
    }

    public void setLineNames(ArrayList<DepartureGroup> departureGroups) {

        // The color comes from the first group alone, so the list must not be empty; get(0) throws
        // on an empty list.
        setBackgroundColor(departureGroups.get(0).getColor());
        String s = null;
        for (DepartureGroup departureGroup : departureGroups) {
            // A null s marks the first name. For example, the names "31" and "37" become "31, 37",
            // with no trailing separator.
            if (s == null) {
                s = departureGroup.getLineName();
            } else {
                s += ", " + departureGroup.getLineName();
            }
        }
        lineRef.setText(s);
    }
}
