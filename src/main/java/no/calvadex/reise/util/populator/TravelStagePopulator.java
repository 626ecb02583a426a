/*
 * Appends one widget per travel stage to the given container, in stage order. Walking stages (type
 * 0) use an inflated walk layout whose dotted ends are trimmed at the start or end of the trip.
 * Every other type becomes a LineWidget. After each stage's widget comes a deviation box if the
 * stage has deviations, then an arrow when a non-walk stage is followed by another non-walk stage.
 * The container is not cleared here.
 */
package no.calvadex.reise.util.populator;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.ui.view.LineWidget;

public class TravelStagePopulator {

    public static LinearLayout populate(Activity context, Travel travel, LinearLayout travelStageContainer) {
        int i = 0;
        int firstStage = 0;
        // Equals -1 for an empty stage list; the loop then adds nothing.
        int lastStage = travel.stages.size() - 1;

        for (TravelStage travelStage : travel.stages) {

            View travelStageWidget;
            ImageView arrow = null;
            switch (travelStage.transportationType) {
                case 0:
                    travelStageWidget = context.getLayoutInflater().inflate(R.layout.travel_stage_walk, null, true);
                    // A first walk hides its start dots and a last walk hides its end dots. With a
                    // single walking stage, index 0 takes the first branch, so only the start dots
                    // are hidden.
                    if (i == firstStage) {
                        ImageView stageDots = (ImageView) travelStageWidget.findViewById(R.id.startDots);
                        stageDots.setVisibility(View.GONE);
                    } else if (i == lastStage) {
                        ImageView stageDots = (ImageView) travelStageWidget.findViewById(R.id.endDots);
                        stageDots.setVisibility(View.GONE);
                    }

                    break;
                default:
                    travelStageWidget = new LineWidget(context);
                    LineWidget linewidget = (LineWidget) travelStageWidget;
                    linewidget.setTravelStage(travelStage);
                    // For stages walk, bus, train, walk, the bus gets an arrow because the next
                    // stage is a train. The train gets none because the next stage is a walk.
                    if (travel.stages.size() > i + 1) {
                        TravelStage nextStage = travel.stages.get(i + 1);
                        if (nextStage != null && nextStage.transportationType != 0) {
                            arrow = new ImageView(context);
                            arrow.setImageResource(R.drawable.ic_arrow_travel);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.travel_stage_horizontal_margin);
                            params.setMargins(horizontalMargin, 0, horizontalMargin, 0);

                            arrow.setLayoutParams(params);
                        }
                    }
                    break;
            }

            // Each widget is vertically centered in the horizontal container.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            travelStageWidget.setLayoutParams(linearParams);

            travelStageContainer.addView(travelStageWidget);

            // The deviation box is added before the arrow, so it sits between a stage and the
            // arrow to the next one.
            if (travelStage.hasDeviations()) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View deviationBox = inflater.inflate(R.layout.deviation_box, travelStageContainer, false);
                travelStageContainer.addView(deviationBox);
            }

            if (arrow != null) {
                travelStageContainer.addView(arrow);
            }

            i++;
        }
        return travelStageContainer;
    }
}
