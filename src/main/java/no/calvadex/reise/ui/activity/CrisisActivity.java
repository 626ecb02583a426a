/*
 * Shows the current crises as a panel that grows from a 48dp height over an overlay that darkens,
 * then shrinks back and finishes itself. onCreate loads the crises, adds one separator and one
 * tappable header per crisis, sets the combined transport icons, and starts the expand animation.
 * close runs when the overlay is tapped, when back is pressed, and from populateCrisis when there
 * is nothing to show. It reverses both animations and finishes when the overlay has faded. Tapping
 * an item opens DeviationsActivity with that crisis's position.
 */
package no.calvadex.reise.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Crisis;
import no.calvadex.reise.ui.view.TransportIconsView;
import no.calvadex.reise.util.CrisisHelper;

public class CrisisActivity extends Activity {

    /**
     * Loaded once in onCreate. The positions in this list are the indexes sent to
     * DeviationsActivity.
     */
    private List<Crisis> crises;
    private LinearLayout crisisContent;

    private View overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crisis);

        crises = CrisisHelper.getCurrentCrises();

        crisisContent = (LinearLayout) findViewById(R.id.crisis);
        crisisContent.findViewById(R.id.crisis_banner_header_open_btn).setVisibility(View.GONE);
        overlay = findViewById(R.id.overlay);

        // Tapping the dimmed area around the panel closes it.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // This must run after crisisContent and overlay are looked up, because close() uses both.
        // Expanding is skipped when the list is empty, since populateCrisis has then already
        // started closing.
        populateCrisis();
        if (crises != null && crises.size() > 0) {
            expandCrisis();
        }
    }

    private void populateCrisis() {
        if (crises == null || crises.size() == 0) {
            close();
            return;
        }

        // A TreeSet merges transport types repeated across crises and keeps them sorted: {3,1} and
        // {1,5} give [1,3,5].
        Set<Integer> transportTypes = new TreeSet<Integer>();
        for (int i = 0; i < crises.size(); i++) {
            Crisis crisis = crises.get(i);
            addCrisisItem(crisis, i);
            transportTypes.addAll(crisis.transportTypes);
        }
        populateHeaderWithTransportTypes(transportTypes);
    }

    private void populateHeaderWithTransportTypes(Set<Integer> types) {
        TransportIconsView transportIconsView = (TransportIconsView) crisisContent.findViewById(R.id.affects_types);
        transportIconsView.setUseLargeIcons(true);
        transportIconsView.setIcons(types);
    }

    private void addCrisisItem(final Crisis crisis, final int index) {
        View separator = getLayoutInflater().inflate(R.layout.crisis_banner_separator, crisisContent, false);

        // Inserting at childCount - 2 places each new view just before the panel's last two
        // children, so entries build up in list order above them. For example, with 4 children the
        // separator goes in at 2, and the item then goes in at 3.
        crisisContent.addView(separator, crisisContent.getChildCount() - 2);

        TextView crisisItem = (TextView) getLayoutInflater().inflate(R.layout.crisis_banner_item, null);
        crisisItem.setText(crisis.header);

        crisisItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DeviationsActivity.class);
                // The literal "index" matches the INDEX key in DeviationsActivity. No "deviations"
                // extra is sent, so that activity shows crisis details.
                intent.putExtra("index", index);
                startActivity(intent);
            }
        });

        crisisContent.addView(crisisItem, crisisContent.getChildCount() - 2);
    }

    private void expandCrisis() {
        final View crisisView = crisisContent;
        // The collapsed height is 48dp in pixels: at density 2.0 this is 96px.
        final int current = (int) (48 * crisisView.getContext().getResources().getDisplayMetrics().density);

        final View overlayView = overlay;

        // Measures with at most the screen width and no height limit, to get the height of the
        // full content.
        crisisView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // delta is how much the panel grows. If the measured height is 496px and the start height
        // is 96px, delta is 400.
        final int delta = crisisView.getMeasuredHeight() - current;

        Animation heightAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The height goes from current to current + delta as interpolatedTime goes from 0
                // to 1, while the overlay darkens to alpha 0.4.
                crisisView.getLayoutParams().height = current + (int) (delta * interpolatedTime);
                crisisView.requestLayout();
            }
        };

        Animation alphaAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                overlayView.setAlpha(0.4f * interpolatedTime);
            }
        };

        // The duration equals delta in dp, read as milliseconds. 400px at density 2.0 gives 200ms,
        // so the speed stays near 1dp per ms whatever the content size.
        heightAnimation.setDuration((int) (delta / crisisView.getContext().getResources().getDisplayMetrics().density));
        alphaAnimation.setDuration((int) (delta / crisisView.getContext().getResources().getDisplayMetrics().density));
        crisisView.startAnimation(heightAnimation);
        overlayView.startAnimation(alphaAnimation);
    }

    private void close() {
        final View crisisView = crisisContent;
        final View overlayView = overlay;

        crisisView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Closing starts from the full measured height and shrinks by delta, down to the 48dp
        // height.
        final int current = crisisView.getMeasuredHeight();
        final int delta = current - (int) (48 * crisisView.getContext().getResources().getDisplayMetrics().density);

        Animation heightAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                crisisView.getLayoutParams().height = current - (int) (delta * interpolatedTime);
                crisisView.requestLayout();
            }
        };

        Animation alphaAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                overlayView.setAlpha(0.4f * (1 - interpolatedTime));
                // The activity finishes on the last frame of the fade. The fade is given 10ms more
                // than the height animation so that the panel has shrunk first.
                // overridePendingTransition(0, 0) turns off the system exit animation.
                if (interpolatedTime == 1) {
                    CrisisActivity.this.finish();
                    overridePendingTransition(0, 0);
                }
            }
        };

        heightAnimation.setDuration((int) (delta / crisisView.getContext().getResources().getDisplayMetrics().density));
        alphaAnimation
                .setDuration((int) (delta / crisisView.getContext().getResources().getDisplayMetrics().density) + 10);
        crisisView.startAnimation(heightAnimation);
        overlayView.startAnimation(alphaAnimation);
    }

    /**
     * Returns the width of the default display in pixels, used as the AT_MOST limit when
     * measuring.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    @Override
    public void onBackPressed() {
        // Back runs the closing animation instead of finishing at once.
        close();
    }

}
