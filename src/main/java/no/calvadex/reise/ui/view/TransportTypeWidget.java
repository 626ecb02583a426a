/*
 * Reuses the line widget layout to show only a transport icon on a coloured background. init
 * inflates the layout, hides the line number and caches the icon view that setColorAndImage fills.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import no.calvadex.reise.R;

public class TransportTypeWidget extends LinearLayout {

    private ImageView lineIcon;

    public TransportTypeWidget(Context context) {
        super(context);
        init();
    }

    public TransportTypeWidget(Context context, AttributeSet as) {
        super(context, as);
        init();
    }

    public void setColorAndImage(int colorResource, int imageResource) {
        lineIcon.setImageResource(imageResource);
        // The first argument goes straight to setBackgroundColor, so it is used as a colour value.
        this.setBackgroundColor(colorResource);
    }

    private void init() {
        inflate(getContext(), R.layout.line_widget, this);
        // the line number is hidden so the line widget layout can be re-used
        findViewById(R.id.line_number).setVisibility(View.GONE);
        lineIcon = (ImageView) findViewById(R.id.line_icon);
    }
}
