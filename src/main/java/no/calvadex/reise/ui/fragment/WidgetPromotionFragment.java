/*
 * Shows a help page about the app's widget, loaded from a bundled HTML asset. The device language
 * chooses the asset; the app and package names are then filled in and the page is loaded in a
 * WebView.
 */
package no.calvadex.reise.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import no.calvadex.reise.R;
import no.calvadex.reise.util.RuterAnalyticsTracker;

public class WidgetPromotionFragment extends Fragment {

    private RuterAnalyticsTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics tracker is created once per retained instance and records a screen view on
        // each resume.
        tracker = new RuterAnalyticsTracker(getActivity());
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_widget_promotion, container, false);

        getActivity().setTitle(R.string.widget_promotion_guide_title);

        WebView webView = (WebView) rootView.findViewById(R.id.widgetPromotionWebView);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        String htmlFile = "widgetPromotion.html";
        // Three-letter ISO 639-2 codes are compared, so Bokmål, Nynorsk, Norwegian, Danish and
        // Swedish all select the Norwegian page.
        String currentLang = Locale.getDefault().getISO3Language();

        // Scandinavian languages get the Norwegian page
        String[] norwegianLanguages = {"nob", "dan", "swe", "nor", "nno"};
        for (String lang : norwegianLanguages) {
            if (currentLang.equals(lang)) {
                htmlFile = "widgetPromotion-no.html";
                break;
            }
        }

        // The placeholders hold no regex metacharacters, so replaceAll swaps each one literally.
        String content = assetToString(htmlFile)
                .replaceAll("%APP_NAME%", getString(R.string.app_name))
                .replaceAll("%PACKAGE_NAME%", getString(R.string.package_name));

        // The asset URL is used as the base URL so that relative links and images in the page
        // resolve against the assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/" + htmlFile, content, "text/html", "UTF-8", null );

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.registerScreenView(R.string.screen_title_widget_guide);
    }

    private String assetToString(String asset) {
        StringBuilder buf = new StringBuilder();
        try {
            InputStream json = getActivity().getAssets().open(asset);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String line;

            // readLine strips line breaks, so the lines are joined with no separator; on an
            // IOException, whatever was read so far (possibly an empty string) is returned.
            while ((line = in.readLine()) != null) {
                buf.append(line);
            }
            in.close();
        } catch (IOException e) {
            //Do nothing
        }

        return buf.toString();
    }
}
