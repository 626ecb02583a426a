/*
 * Horizontal row whose only child is a TransportTypeWidget showing a line icon on a coloured
 * background. init gives the row full width and adds the widget, and the five-argument constructor
 * then sets the widget's colour and image.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PreferenceCheckbox extends LinearLayout {

    private TextView lineRef;
    private TransportTypeWidget lineIcon;

    public PreferenceCheckbox(Context context) {
        super(context);
        init();
    }

    public PreferenceCheckbox(Context context, AttributeSet as) {
        super(context, as);
        init();
    }

    public PreferenceCheckbox(Context context, int colorResorce, int imageResource, String lineRef, boolean checked) {
        super(context);
        init();

        // Needs init to have run first, since lineIcon is created there.
        lineIcon.setColorAndImage(colorResorce, imageResource);
    }

    private void init() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        final Context context = getContext();

        lineIcon = new TransportTypeWidget(context);
        addView(lineIcon);
    }
}
