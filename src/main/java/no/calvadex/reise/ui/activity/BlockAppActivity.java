/*
 * Picks the page from the launching intent: with the temporary-block message extra present, that
 * fragment gets all of the intent's extras as its arguments; otherwise the upgrade fragment is
 * shown without arguments.
 */
package no.calvadex.reise.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.fragment.TemporarilyBlockedFragment;
import no.calvadex.reise.ui.fragment.UpgradeRequiredFragment;

/** Blocks the app: a temporary block with the backend's message, or a required upgrade. */
public class BlockAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Fragment fragment;
        // Only the key is checked, so a message extra that is present but null still picks the
        // temporary block.
        if (getIntent().hasExtra(TemporarilyBlockedFragment.messageKey)) {
            fragment = new TemporarilyBlockedFragment();
            fragment.setArguments(getIntent().getExtras());
        } else {
            fragment = new UpgradeRequiredFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
