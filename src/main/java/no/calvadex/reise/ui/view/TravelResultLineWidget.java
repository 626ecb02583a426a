/*
 * Builds a line badge in code: bold white line text followed by the transport icon, on a
 * background coloured for the line. init creates a bus-coloured placeholder with sample text and
 * the bus icon. setTravelStage or setDepartureGroup then overwrite the text, icon and colour, and
 * the DepartureGroup constructor does both steps at once.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.TravelStage;

public class TravelResultLineWidget extends LinearLayout {

    private TextView lineRef;
    private ImageView lineIcon;

    public TravelResultLineWidget(Context context) {
        super(context);
        init();
    }

    public TravelResultLineWidget(Context context, AttributeSet as) {
        super(context, as);
        init();
    }

    public TravelResultLineWidget(Context context, DepartureGroup departureGroup) {
        super(context);
        init();
        setDepartureGroup(departureGroup);
    }

    public void setTravelStage(TravelStage stage) {
        // Uses the line name when present and falls back to the line reference when it is null.
        String lName = stage.lineName == null ? stage.lineRef : stage.lineName;
        lineRef.setText(lName);
        lineIcon.setImageResource(stage.getImageResource());
        this.setBackgroundColor(stage.getLineColor());
    }

    public void setDepartureGroup(DepartureGroup departureGroup) {
        lineRef.setText(departureGroup.lineRef);
        lineIcon.setImageResource(departureGroup.getIcon());
        this.setBackgroundColor(departureGroup.getColor());
    }

    private void init() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the badge at the right and vertically centred when a LinearLayout parent adds it
        // without passing its own params.
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        setLayoutParams(lp);
        setBackgroundColor(getResources().getColor(R.color.bus));
        final Context context = getContext();

        // Spacing between text and icon, applied as right padding on the text only.
        final int paddingSize = getResources().getDimensionPixelSize(R.dimen.travel_result_line_widget_vertical_padding);

        lineRef = new TextView(context);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lineRef.setLayoutParams(lp);
        lineRef.setText("23");
        lineRef.setTypeface(Typeface.DEFAULT_BOLD);
        // Sized in dip, so the text does not follow the user's font scale.
        lineRef.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        lineRef.setTextColor(Color.WHITE);
        lineRef.setGravity(Gravity.CENTER_VERTICAL);
        lineRef.setPadding(0, 0, paddingSize, 0);
        // Added before the icon, so in the default horizontal orientation the text sits to the
        // left of it.
        addView(lineRef);

        lineIcon = new ImageView(context);
        lineIcon.setImageResource(R.drawable.ic_line_bus);
        addView(lineIcon);
    }
}
