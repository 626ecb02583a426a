/*
 * Blocks the app with a screen telling the user to upgrade, naming the app in its subtitle. Its
 * button opens the app's store page, built from the package-name resource.
 */
package no.calvadex.reise.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import no.calvadex.reise.R;

public class UpgradeRequiredFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade_required, container, false);
        final TextView blockAppSubtitle = (TextView) view.findViewById(R.id.block_app_subtitle);
        final String appName = getResources().getString(R.string.app_name);
        blockAppSubtitle.setText(getString(R.string.upgrade_required_subtitle, appName));
        view.findViewById(R.id.block_app_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The package name is put into the market URL template; if no installed app
                    // can open that intent, the fallback template is used instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_url, getString(R.string.package_name)))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.missing_play_store_market_url, (getString(R.string.package_name))))));
                }
            }
        });
        return view;
    }
}
