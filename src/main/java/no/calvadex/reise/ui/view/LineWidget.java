/*
 * Shows one transit line as a badge. init inflates line_widget into this layout and caches its
 * text and icon views; setTravelStage or setDepartureGroup then fill in the line label, the icon
 * and the background color from a model object. Every constructor runs init first, so either
 * setter can be called right after construction.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.TravelStage;

public class LineWidget extends LinearLayout {

    private ImageView lineIcon;
    private TextView lineRef;

    public LineWidget(Context context) {
        super(context);
        init();
    }

    public LineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineWidget(Context context, DepartureGroup departureGroup) {
        super(context);
        init();
        setDepartureGroup(departureGroup);
    }

    public void setTravelStage(TravelStage travelStage) {
        // lineName is preferred, and lineRef is used only when lineName is null; an empty lineName
        // is still shown as is.
        String lineNumber = travelStage.lineName == null ? travelStage.lineRef : travelStage.lineName;
        lineRef.setText(lineNumber);
        lineIcon.setImageResource(travelStage.getImageResource());
        setBackgroundColor(travelStage.getLineColor());
    }

    public void setDepartureGroup(DepartureGroup departureGroup) {
        lineRef.setText(departureGroup.lineRef);
        lineIcon.setImageResource(departureGroup.getIcon());
        setBackgroundColor(departureGroup.getColor());
    }

    private void init() {
        inflate(getContext(), R.layout.line_widget, this);
        lineRef = (TextView) findViewById(R.id.line_number);
        lineIcon = (ImageView) findViewById(R.id.line_icon);
    }
}
