/*
 * Shows one stop of a travel stage as an image, a name, a time and an optional sub text from the
 * travel_stage_detail_item layout, tinting the image in the stage colour. The XML constructor
 * reads the name, sub text and colour attributes before init runs. init fills defaults for
 * whatever is still missing, inflates the layout and caches its views, and in the layout editor
 * shows the XML values. At runtime setStop sets all four parts at once.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.reise.R;

/**
 * Shows one stop of a travel stage
 */
public class TravelStageDetailItem extends LinearLayout {

    private ImageView detailImage;
    private TextView detailMain;
    private TextView detailTime;
    private TextView detailSub;

    /**
     * Boxed so that null means no colour has been supplied yet; init then falls back to the bus
     * colour.
     */
    private Integer backgroundColor;
    /**
     * providedName and providedSub feed only the edit-mode preview.
     */
    private String providedName;
    private String providedSub;

    public TravelStageDetailItem(Context context) {
        super(context);
        init();
    }

    public TravelStageDetailItem(Context context, AttributeSet as) {
        super(context, as);
        // Parse values from as-attributes
        final TypedArray ta = context.getTheme().obtainStyledAttributes(as, R.styleable.TravelStageDetailItem, 0, 0);
        try {
            providedName = ta.getString(0);
            providedSub = ta.getString(1);
            int res = ta.getColor(2, ContextCompat.getColor(context, R.color.bus));
            backgroundColor = res;
        } finally {
            ta.recycle();
        }

        // Runs after parsing so that init's defaults only fill values the attributes left null.
        init();
    }

    private void init() {
        if (providedName == null) {
            providedName = "Lysaker";
        }
        if (backgroundColor == null) {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.bus);
        }

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflater returns this view, so v is the item itself.
        final View v = inflater.inflate(R.layout.travel_stage_detail_item, this, true);

        detailImage = (ImageView) v.findViewById(R.id.stage_detail_image);
        detailMain = (TextView) v.findViewById(R.id.stage_detail_main);
        detailTime = (TextView) v.findViewById(R.id.stage_detail_time);
        detailSub = (TextView) v.findViewById(R.id.stage_detail_sub);

        if (isInEditMode()) {
            setupDummyData(); // Development only
        }
    }

    /* Only called when in edit-mode */
    private void setupDummyData() {
        // The preview tints the image and shows the XML name and sub text; the time is not set.
        setDrawableColor(detailImage);
        detailMain.setText(providedName);
        setSubName(providedSub);
    }

    /**
     * Sets text and color according to parameters
     */
    public void setStop(String name, String time, String sub, int color) {
        // Stored first because setDrawableColor reads the field.
        this.backgroundColor = color;

        setDrawableColor(detailImage);
        detailMain.setText(name);
        detailTime.setText(time);
        // A null sub text leaves the sub view as it was, including any text from an earlier
        // setStop.
        setSubName(sub);
    }

    /**
     * Sets the color for the drawable
     */
    private void setDrawableColor(ImageView stagePart) {
        // Only shape, gradient and color drawables are tinted, each mutated first so other stops
        // sharing the drawable keep their own colour. Any other drawable, or none, stays unchanged.
        final Drawable drawable = stagePart.getDrawable();
        if(drawable instanceof ShapeDrawable) {
            ShapeDrawable shapeDrawable = (ShapeDrawable) drawable.mutate();
            shapeDrawable.getPaint().setColor(backgroundColor);
        } else if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setColor(backgroundColor);
        } else if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable.mutate();
            colorDrawable.setColor(backgroundColor);
        }
    }

    private void setSubName(String subName) {
        // Shows the view for any non-null text, an empty one included; nothing here ever hides it.
        if(subName != null) {
            detailSub.setText(subName);
            detailSub.setVisibility(VISIBLE);
        }
    }

}
