/*
 * Preference category that uses the app's own preference_category layout instead of the default.
 * Both constructors set it right after the superclass constructor, and everything else comes from
 * the support-library PreferenceCategory.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.support.v7.preference.PreferenceCategory;
import android.util.AttributeSet;

import no.calvadex.reise.R;

/**
 * Custom preference category - inflates a custom layout overriding the default layout.
 */
public class RuterPreferenceCategory extends PreferenceCategory {
    public RuterPreferenceCategory(Context context) {
        super(context);
        this.setLayoutResource(R.layout.preference_category);
    }

    public RuterPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayoutResource(R.layout.preference_category);
    }
}
