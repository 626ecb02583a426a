/*
 * Card that shows a departure group's platform in its header, as text plus a platform circle, on
 * top of the layout RuterCardView inflates. init runs after the superclass constructor has
 * inflated that layout, so the header, circle and divider can be found. setPlatform fills them
 * through PlatformUtil, shows the header row and hides the divider.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.util.PlatformUtil;

public class PlatformCardView extends RuterCardView {

    private TextView platformCircleText;
    private FrameLayout platformCircle;

    private View headerDivider;

    private LinearLayout headerContainer;

    public PlatformCardView(Context context) {
        super(context);
        init();
    }

    public PlatformCardView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public PlatformCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Until the card is attached, getRootView returns the card itself, so these lookups search
        // the layout RuterCardView inflated.
        final View rootView = getRootView();

        platformCircleText = (TextView) rootView.findViewById(R.id.start_platform_circle_text);
        platformCircle = (FrameLayout) rootView.findViewById(R.id.start_platform_circle_view);

        headerContainer = (LinearLayout) findViewById(R.id.header_container);
        headerDivider = rootView.findViewById(R.id.header_divider);

        if(isInEditMode()) {
            // The editor preview draws the XML header text as a platform.
            PlatformUtil.setPlatformText(getContext(), header.getText().toString(), true, false, true, header, platformCircleText, platformCircle);
        }
    }


    public void setPlatform(final DepartureGroup departureGroup) {
        // Header text and platform circle come from the group's platform, hub and rail-or-metro
        // flags; the header row is then shown and the divider hidden.
        PlatformUtil.setPlatformText(getContext(), departureGroup.platform, departureGroup.isHub(), departureGroup.isRailOrMetro(), true, header, platformCircleText, platformCircle);
        headerContainer.setVisibility(View.VISIBLE);
        headerDivider.setVisibility(View.GONE);

        invalidate();
        requestLayout();
    }

}
