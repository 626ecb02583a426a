/*
 * Click handler bound to one detailed departure stop and the activity it was built with; each
 * click shows a short toast naming the stop by its main name, and nothing else happens.
 */
package no.calvadex.reise.util.populator;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import no.calvadex.reise.model.DetailedDepartureStop;

public class OnDetailedStopMenuListener implements View.OnClickListener{
    
    DetailedDepartureStop stop;
    Activity context;

    public OnDetailedStopMenuListener(DetailedDepartureStop stop, Activity activity) {
        this.context = activity;
        this.stop = stop;
    }

    @Override
    public void onClick(View view){
        Toast.makeText(context, "Stop clicked:" + stop.getMainName(), Toast.LENGTH_SHORT).show();
    }
}
