/*
 * Adds a new promotion fragment to the container on every creation, through the framework fragment
 * manager rather than the support one, so that fragment has to be a framework fragment for the
 * replace call to compile.
 */
package no.calvadex.reise.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.fragment.WidgetPromotionFragment;

/** Shows the widget promotion page. */
public class WidgetPromotionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        getFragmentManager().beginTransaction().replace(R.id.container, new WidgetPromotionFragment()).commit();
    }
}
